package com.aldenex;

/**
 * The limits that the remote config sets for one banner; BannerStatus.copyFrom takes them over.
 */
public class RemoteConfig {
    public int id;
    public int showBannerMaxTimes;
    public boolean blockBannerIfClicked;
    public long resetTimeForClickedBannerSeconds;
    public long resetTimeForShowedBannerSeconds;
}
