/*
 * Holds one banner's show limits and reset times, copied from a RemoteConfig, alongside its show
 * count, last show and click times, and two blocked flags. It converts the whole record to and
 * from a JSON object whose keys match the field names, so toJson output can be fed back to
 * readJson. Within this class, only readJson sets the counters, timestamps and flags. isBlocked
 * reports whether either flag is set.
 */
package com.aldenex;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public final class BannerStatus
{
    public int id;
    public int showBannerMaxTimes = 0;
    public boolean blockBannerIfClicked = false;
    public long resetTimeForClickedBannerSeconds = 0;
    public long resetTimeForShowedBannerSeconds = 0;
    /**
     * Together with the fields below, this is not touched by copyFrom and keeps its value across
     * config updates.
     */
    public int showTimes = 0;
    public long lastShowMillis = 0;
    public long lastClickMillis = 0;
    public boolean isBlackByShowTimes = false;
    public boolean isBlackByClicked = false;

    /**
     * Writes the ids as a JSON array string, so [3, 7] gives "[3,7]". A JSONException is swallowed
     * and whatever the stringer holds is returned. A null list, or a null element when it is
     * unboxed, throws NullPointerException.
     */
    public static String toJsonArray(List<Integer> _ids)
    {
        JSONStringer stringer = new JSONStringer();
        try
        {
            stringer.array();
            for (int i : _ids)
            {
                stringer.value(i);
            }
            stringer.endArray();
        }
        catch (JSONException e)
        {

        }
        return stringer.toString();
    }

    /**
     * Copies only the configured limits and reset times. The counters, timestamps and blocked
     * flags keep their current values.
     */
    public final void copyFrom(RemoteConfig _remoteConfigSingle)
    {
        id = _remoteConfigSingle.id;
        showBannerMaxTimes = _remoteConfigSingle.showBannerMaxTimes;
        blockBannerIfClicked = _remoteConfigSingle.blockBannerIfClicked;
        resetTimeForClickedBannerSeconds = _remoteConfigSingle.resetTimeForClickedBannerSeconds;
        resetTimeForShowedBannerSeconds = _remoteConfigSingle.resetTimeForShowedBannerSeconds;
    }

    /**
     * Every key is required. Fields are read in order, and the first missing or mistyped key ends
     * the read, so earlier fields hold the new values while later ones keep their old values.
     */
    public final void readJson(JSONObject _statObj)
    {
        try
        {
            id = _statObj.getInt("id");
            showBannerMaxTimes = _statObj.getInt("showBannerMaxTimes");
            blockBannerIfClicked = _statObj.getBoolean("blockBannerIfClicked");
            resetTimeForClickedBannerSeconds = _statObj.getLong("resetTimeForClickedBannerSeconds");
            resetTimeForShowedBannerSeconds = _statObj.getLong("resetTimeForShowedBannerSeconds");
            showTimes = _statObj.getInt("showTimes");
            lastShowMillis = _statObj.getLong("lastShowMillis");
            lastClickMillis = _statObj.getLong("lastClickMillis");
            isBlackByShowTimes = _statObj.getBoolean("isBlackByShowTimes");
            isBlackByClicked = _statObj.getBoolean("isBlackByClicked");
        }
        catch (JSONException e)
        {
        }
    }

    /**
     * Either flag on its own blocks the banner.
     */
    public final boolean isBlocked()
    {
        return isBlackByShowTimes || isBlackByClicked;
    }

    /**
     * Returns null if any put fails, so callers must handle a null result.
     */
    public final JSONObject toJson()
    {

        JSONObject obj = null;
        try
        {
            obj = new JSONObject();
            obj.put("id", id);
            obj.put("showBannerMaxTimes", showBannerMaxTimes);
            obj.put("blockBannerIfClicked", blockBannerIfClicked);
            obj.put("resetTimeForClickedBannerSeconds", resetTimeForClickedBannerSeconds);
            obj.put("resetTimeForShowedBannerSeconds", resetTimeForShowedBannerSeconds);
            obj.put("showTimes", showTimes);
            obj.put("lastShowMillis", lastShowMillis);
            obj.put("lastClickMillis", lastClickMillis);
            obj.put("isBlackByShowTimes", isBlackByShowTimes);
            obj.put("isBlackByClicked", isBlackByClicked);
        }
        catch (JSONException e)
        {
            obj = null;
        }
        return obj;
    }
}
