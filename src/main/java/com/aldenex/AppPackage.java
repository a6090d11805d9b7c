package com.aldenex;

/**
 * One item of an ItemProvider.
 */
public class AppPackage {
}
