/*
 * Provides the one network helper the screens call from AsyncTask background threads: a blocking
 * form POST that returns the raw body for the caller to parse as JSON.
 */
package com.BraraDex.Utility;

import android.util.Log;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;

public class JSONParser {

	/**
	 * Posts the pairs form-encoded (UTF-8) and returns the response body, or null when the
	 * request fails or the server answers with an HTTP error status.
	 */
	public static String getJSONFromUrlByPost(String url, List<NameValuePair> params) {
		HttpURLConnection conn = null;
		try {
			StringBuilder form = new StringBuilder();
			// Pairs are joined as name=value with '&', each side URL-encoded; for example (a, "b
			// c") and (d, e) give a=b+c&d=e.
			for (NameValuePair pair : params) {
				if (form.length() > 0) {
					form.append('&');
				}
				// A null name or value makes encode throw, which the catch below turns into a null
				// result.
				form.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
						.append(URLEncoder.encode(pair.getValue(), "UTF-8"));
			}
			byte[] data = form.toString().getBytes("UTF-8");

			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			// Fixed-length mode sends a Content-Length of data.length and streams the body without
			// buffering it; writing a different number of bytes fails.
			conn.setFixedLengthStreamingMode(data.length);
			OutputStream out = conn.getOutputStream();
			out.write(data);
			out.close();

			// Any status of 400 or above gives null, so callers cannot tell an error status from a
			// network failure.
			if (conn.getResponseCode() >= 400) {
				Log.e("JSONParser", url + ": HTTP " + conn.getResponseCode());
				return null;
			}
			Reader in = new InputStreamReader(conn.getInputStream(), "UTF-8");
			StringBuilder body = new StringBuilder();
			char[] buffer = new char[4096];
			int n;
			// Reads 4096 chars at a time until the end of the stream.
			while ((n = in.read(buffer)) != -1) {
				body.append(buffer, 0, n);
			}
			in.close();
			return body.toString();
		} catch (Exception e) {
			Log.e("JSONParser", url + ": " + e.toString());
			return null;
		} finally {
			// disconnect runs on every path, including the early null returns.
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
