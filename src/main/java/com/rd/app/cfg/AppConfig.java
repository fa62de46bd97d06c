package com.rd.app.cfg;

public class AppConfig {
	/** The server's address is a setting: the system property dljr.server, ending in "/". */
	public static final String URL_HOST = System.getProperty("dljr.server", "http://127.0.0.1:8080/");
	/** Base of the server's web pages. */
	public static final String URL = URL_HOST;
}
