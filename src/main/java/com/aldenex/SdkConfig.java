/*
 * Holds the SDK's own config values and converts them to and from JSON. createDefault fills fixed
 * build values plus the stored config version from RemoteConfigManager. fromJson and
 * fromJsonString parse an object, and writeJson and toJsonString write one with the same key set.
 * Every key is built at runtime from an int array by CharCodesToString, so the reading and writing
 * arrays must stay identical for stored data to round-trip. writeLocale writes a separate object
 * from a DeviceReport.RegionInfo.
 */
package com.aldenex;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public final class SdkConfig
{
    private String versionName;
    private int versionCode;
    private boolean debug;
    private long configVersion;
    private int mraid;
    private List<String> features;

    /**
     * The feature list starts empty and mutable so that fromJson can append to it.
     */
    public SdkConfig()
    {
        this.versionName = "";
        this.versionCode = 0;
        this.debug = false;
        this.configVersion = 0;
        this.mraid = 0;
        this.features = new ArrayList<String>();
    }

    /**
     * Only configVersion depends on the device; the feature list stays empty.
     */
    public static SdkConfig createDefault(Context _context)
    {
        SdkConfig config = new SdkConfig();
        config.versionCode = 45;
        config.versionName = "2015-07-31";
        config.debug = false;
        config.configVersion = RemoteConfigManager.getConfigVersion(_context);
        config.mraid = 0;
        return config;
    }

    /**
     * Returns null when the text is not valid JSON or a required key is missing or mistyped, never
     * a partly filled config.
     */
    public static SdkConfig fromJsonString(String _data)
    {
        SdkConfig resp = null;
        try
        {
            JSONObject json = new JSONObject(_data);
            resp = fromJson(json);
        }
        catch (JSONException e)
        {

        }
        return resp;
    }

    /**
     * versionName, versionCode, debug and features are required and throw JSONException when
     * absent. configVersion and mraid fall back to 0 when absent.
     */
    public static SdkConfig fromJson(JSONObject _json)
            throws JSONException
    {
        SdkConfig config = new SdkConfig();
        config.versionName = _json.getString(CharCodesToString.fromCharCodes(new int[]{
                //versionName
                118, 101, 114, 115, 105, 111, 110, 78, 97, 109, 101}));
        config.versionCode = _json.getInt(CharCodesToString.fromCharCodes(new int[]{
                //versionCode
                118, 101, 114, 115, 105, 111, 110, 67, 111, 100, 101}));
        config.debug = _json.getBoolean(CharCodesToString.fromCharCodes(new int[]{
                // debug
                100, 101, 98, 117, 103}));
        config.configVersion = _json.optLong(CharCodesToString.fromCharCodes(new int[]{
                //configVersion
                99, 111, 110, 102, 105, 103, 86, 101, 114, 115, 105, 111, 110}), 0);
        config.mraid = _json.optInt(CharCodesToString.fromCharCodes(new int[]{
                // mraid
                109, 114, 97, 105, 100}), 0);
        JSONArray featuresJson = _json.getJSONArray(CharCodesToString.fromCharCodes(new int[]{
                // features
                102, 101, 97, 116, 117, 114, 101, 115}));
        if (featuresJson != null)
        {
            // Each element is read as a string and appended in array order; an element that cannot
            // be read as a string throws.
            for (int i = 0; i < featuresJson.length(); i++)
            {
                String feature = featuresJson.getString(i);
                config.features.add(feature);
            }
        }
        return config;
    }

    /**
     * Returns null if writing throws JSONException. A null config is not caught here.
     */
    public static String toJsonString(SdkConfig _config)
    {
        JSONStringer stringer;
        String result = null;
        try
        {
            stringer = new JSONStringer();
            writeJson(_config, stringer);
            result = stringer.toString();
        }
        catch (JSONException e)
        {

        }
        return result;
    }

    /**
     * Writes one object with six keys in a fixed order, with features as an array in list order.
     * The stringer must be at a point where a value may start, such as fresh or inside an array,
     * so the object can be embedded in a larger document.
     */
    public static void writeJson(SdkConfig _config, JSONStringer _stringer)
            throws JSONException
    {
        _stringer.object();
        _stringer.key(CharCodesToString.fromCharCodes(new int[]
                {
                        //versionName
                        118, 101, 114, 115, 105, 111, 110, 78, 97, 109, 101
                }))
                .value(_config.versionName);
        _stringer.key(CharCodesToString.fromCharCodes(new int[]
                        {
                                //versionCode
                                118, 101, 114, 115, 105, 111, 110, 67, 111, 100, 101
                        }))
                .value(_config.versionCode);
        _stringer.key(CharCodesToString.fromCharCodes(new int[]
                {
                        // debug
                        100, 101, 98, 117, 103
                }))
                .value(_config.debug);
        _stringer.key(CharCodesToString.fromCharCodes(new int[]
                        {
                                //configVersion
                                99, 111, 110, 102, 105, 103, 86, 101, 114, 115, 105, 111, 110
                        }))
                .value(_config.configVersion);
        _stringer.key(CharCodesToString.fromCharCodes(new int[]
                {
                        // mraid
                        109, 114, 97, 105, 100
                }))
                .value(_config.mraid);
        _stringer.key(CharCodesToString.fromCharCodes(new int[]
                {
                        // features
                        102, 101, 97, 116, 117, 114, 101, 115
                }))
                .array();
        for (String feature : _config.features)
        {
            _stringer.value(feature);
        }
        _stringer.endArray();
        _stringer.endObject();
    }

    /**
     * Writes a two-key object of country and locale taken from the RegionInfo; the stringer must
     * be at a point where a value may start.
     */
    public static void writeLocale(JSONStringer _stringer, DeviceReport.RegionInfo _info)
            throws JSONException
    {
        _stringer.object();
        _stringer.key(CharCodesToString.fromCharCodes(new int[]
                {
                        // country
                        99, 111, 117, 110, 116, 114, 121
                })).value(_info.country);
        _stringer.key(CharCodesToString.fromCharCodes(new int[]
                {
                        // locale
                        108, 111, 99, 97, 108, 101
                })).value(_info.locale);
        _stringer.endObject();
    }
}
