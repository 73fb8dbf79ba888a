package com.tools.app.indian.railway.train.status.splash;

import com.tools.app.indian.railway.train.status.welcome.ServiceHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches a URL and parses its body as one JSON object.
 */
public class JSONParser {

    /**
     * Returns the parsed body, or null when the request fails or the body is not a JSON object.
     */
    public JSONObject getJSONFromUrl(String url) {
        String body = new ServiceHandler().makeServiceCall(url, ServiceHandler.GET);
        if (body == null) {
            return null;
        }
        try {
            return new JSONObject(body);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
