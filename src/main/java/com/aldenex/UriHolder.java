package com.aldenex;

import android.net.Uri;

final class UriHolder {
    private String value;

    final void setValue(String value) {
        this.value = value;
    }

    final Uri toUri() {
        return Uri.parse(value);
    }
}
