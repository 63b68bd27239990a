package com.privirel.shoppingplantform.image;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Opens an HTTP connection to the given URL and returns its input stream. If any step throws, it
 * prints the stack trace and returns null.
 */
public class NetUtil {

	public static InputStream openStream(String path) {
		InputStream inputStream = null;
		try{
			URL url = new URL(path);
			HttpURLConnection con = (HttpURLConnection) url.openConnection();
			inputStream = con.getInputStream();		
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return inputStream;	
	}
}
