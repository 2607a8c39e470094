/*
 * Builds signed query strings for a weather proxy server and opens HTTP response streams for its
 * AccuWeather, OpenWeather, Weatherbit and WorldWeatherOnline routes. Each endpoint method gets a
 * host from getProxyHost, collects URL-encoded parameters in a QueryBuilder, lets buildQuery
 * append a timestamp, a package hash and a signature, and passes the URL to fetchStream.
 * getProxyHost refreshes the stored host through updateProxyHost under the shared lock.
 * updateProxyHost also stores the clock offset that buildQuery later adds to its timestamp.
 * Returned streams are wrapped in ClosingInputStream, so the caller's close also releases the HTTP
 * body.
 */
package app.weather.proxy;


import fenvaro.lib.weather.weather_data_api.ApiHttp;
import android.util.Log;
import fenvaro.lib.weather.weather_data_api.Api;
import fenvaro.lib.weather.weather_data_api.bean.fenvaro.ProxyHostUpdate;

import weather2.WeatherDataApi;

public final class ProxyApi {

	/**
	 * Serializes the calls to updateProxyHost made from getProxyHost, so concurrent requests do
	 * not fetch the host at the same time.
	 */
	public static final java.util.concurrent.locks.ReentrantLock lock = new java.util.concurrent.locks.ReentrantLock();

	/**
	 * Returns the lowercase hex MD5 of str's bytes in the platform default charset, which is 32
	 * characters long; if MD5 is unavailable it returns str unchanged, or throws when debug is on.
	 */
	public static String md5(String str) {
		String result = str;
		try {
			java.security.MessageDigest messageDigest = java.security.MessageDigest.getInstance("MD5");
			messageDigest.update(str.getBytes());
			byte[] bArr = messageDigest.digest();
			StringBuilder sb = new StringBuilder();
			for (byte b : bArr) {
				// %02x on a byte gives two digits even for negative values, for example (byte) -1
				// becomes "ff", so each of the 16 digest bytes yields exactly two characters.
				sb.append(String.format("%02x", b));
			}
			result = sb.toString();
		} catch (java.security.NoSuchAlgorithmException e) {
			if (WeatherDataApi.debug) {
				throw new IllegalStateException(e);
			}
		}
		return result;
	}

	/*AccuWeather*/

	public static java.io.InputStream getAccuWeatherSatellite(boolean local, String citykey, String lang) {
		// Each AccuWeather method sends lang and then citykey and differs only in the route; the
		// order matters because buildQuery hashes the joined string into the signature.
		String host = getProxyHost(local);
		QueryBuilder queryBuilder = new QueryBuilder();
		QueryBuilder.addParam(queryBuilder, "lang", lang);
		QueryBuilder.addParam(queryBuilder, "citykey", citykey);
		String path = "/accuweather/satellite?" + QueryBuilder.buildQuery(queryBuilder);
		return fetchStream(host + path);
	}

	public static java.io.InputStream getAccuWeatherHourly(boolean local, String citykey, String lang) {
		String host = getProxyHost(local);
		QueryBuilder queryBuilder = new QueryBuilder();
		QueryBuilder.addParam(queryBuilder, "lang", lang);
		QueryBuilder.addParam(queryBuilder, "citykey", citykey);
		String path = "/accuweather/hourly?" + QueryBuilder.buildQuery(queryBuilder);
		return fetchStream(host + path);
	}

	public static java.io.InputStream getAccuWeatherDaily(boolean local, String citykey, String lang) {
		String host = getProxyHost(local);
		QueryBuilder queryBuilder = new QueryBuilder();
		QueryBuilder.addParam(queryBuilder, "lang", lang);
		QueryBuilder.addParam(queryBuilder, "citykey", citykey);
		String path = "/accuweather/daily?" + QueryBuilder.buildQuery(queryBuilder);
		return fetchStream(host + path);
	}

	public static java.io.InputStream getAccuWeatherLifeIndex(boolean local, String citykey, String lang) {
		String host = getProxyHost(local);
		QueryBuilder queryBuilder = new QueryBuilder();
		QueryBuilder.addParam(queryBuilder, "lang", lang);
		QueryBuilder.addParam(queryBuilder, "citykey", citykey);
		String path = "/accuweather/lifeindex?" + QueryBuilder.buildQuery(queryBuilder);
		return fetchStream(host + path);
	}

	/*OpenWeather*/

	public static java.io.InputStream getOpenWeatherDailyNc(boolean local, double lat, double lon, String lang) {
		// Locale.US forces a dot as the decimal separator whatever the device locale, and %.7f
		// rounds or pads to seven places, so 52.52 becomes "52.5200000".
		String strLat = String.format(java.util.Locale.US, "%.7f", lat);
		String strLon = String.format(java.util.Locale.US, "%.7f", lon);
		String host = getProxyHost(local);
		QueryBuilder queryBuilder = new QueryBuilder();
		QueryBuilder.addParam(queryBuilder, "lang", lang);
		QueryBuilder.addParam(queryBuilder, "lat", strLat);
		QueryBuilder.addParam(queryBuilder, "lon", strLon);
		// The _nc routes carry no citykey, only lang, lat and lon; the matching methods without
		// the suffix add citykey between lang and the coordinates.
		String path = "/openweather/daily_nc?" + QueryBuilder.buildQuery(queryBuilder);
		return fetchStream(host + path);
	}

	public static java.io.InputStream getOpenWeatherDaily(boolean local, String code, double lat, double lon, String lang) {
		String strLat = String.format(java.util.Locale.US, "%.7f", lat);
		String strLon = String.format(java.util.Locale.US, "%.7f", lon);
		String host = getProxyHost(local);
		QueryBuilder queryBuilder = new QueryBuilder();
		QueryBuilder.addParam(queryBuilder, "lang", lang);
		QueryBuilder.addParam(queryBuilder, "citykey", code);
		QueryBuilder.addParam(queryBuilder, "lat", strLat);
		QueryBuilder.addParam(queryBuilder, "lon", strLon);
		String path = "/openweather/daily?" + QueryBuilder.buildQuery(queryBuilder);
		return fetchStream(host + path);
	}

	public static java.io.InputStream getOpenWeatherHourlyNc(boolean local, double lat, double lon, String lang) {
		String strLat = String.format(java.util.Locale.US, "%.7f", lat);
		String strLon = String.format(java.util.Locale.US, "%.7f", lon);
		String host = getProxyHost(local);
		QueryBuilder queryBuilder = new QueryBuilder();
		QueryBuilder.addParam(queryBuilder, "lang", lang);
		QueryBuilder.addParam(queryBuilder, "lat", strLat);
		QueryBuilder.addParam(queryBuilder, "lon", strLon);
		String path = "/openweather/hourly_nc?" + QueryBuilder.buildQuery(queryBuilder);
		return fetchStream(host + path);
	}

	public static java.io.InputStream getOpenWeatherHourly(boolean local, String code, double lat, double lon, String lang) {
		String strLat = String.format(java.util.Locale.US, "%.7f", lat);
		String strLon = String.format(java.util.Locale.US, "%.7f", lon);
		String host = getProxyHost(local);
		QueryBuilder queryBuilder = new QueryBuilder();
		QueryBuilder.addParam(queryBuilder, "lang", lang);
		QueryBuilder.addParam(queryBuilder, "citykey", code);
		QueryBuilder.addParam(queryBuilder, "lat", strLat);
		QueryBuilder.addParam(queryBuilder, "lon", strLon);
		String path = "/openweather/hourly?" + QueryBuilder.buildQuery(queryBuilder);
		return fetchStream(host + path);
	}

	public static java.io.InputStream getOpenWeatherAioNc(boolean local, double lat, double lon, String lang) {
		String strLat = String.format(java.util.Locale.US, "%.7f", lat);
		String strLon = String.format(java.util.Locale.US, "%.7f", lon);
		String host = getProxyHost(local);
		QueryBuilder queryBuilder = new QueryBuilder();
		QueryBuilder.addParam(queryBuilder, "lang", lang);
		QueryBuilder.addParam(queryBuilder, "lat", strLat);
		QueryBuilder.addParam(queryBuilder, "lon", strLon);
		String path = "/openweather/aio_nc?" + QueryBuilder.buildQuery(queryBuilder);
		return fetchStream(host + path);
	}

	public static java.io.InputStream getOpenWeatherAio(boolean local, String code, double lat, double lon, String lang) {
		String strLat = String.format(java.util.Locale.US, "%.7f", lat);
		String strLon = String.format(java.util.Locale.US, "%.7f", lon);
		String host = getProxyHost(local);
		QueryBuilder queryBuilder = new QueryBuilder();
		QueryBuilder.addParam(queryBuilder, "lang", lang);
		QueryBuilder.addParam(queryBuilder, "citykey", code);
		QueryBuilder.addParam(queryBuilder, "lat", strLat);
		QueryBuilder.addParam(queryBuilder, "lon", strLon);
		String path = "/openweather/aio?" + QueryBuilder.buildQuery(queryBuilder);
		return fetchStream(host + path);
	}

	/*Weatherbit*/

	public static java.io.InputStream getWeatherbitDailyNc(boolean local, double lat, double lon, String lang) {
		// The Weatherbit methods mirror the OpenWeather ones parameter for parameter and differ
		// only in the /weatherbit route prefix.
		String strLat = String.format(java.util.Locale.US, "%.7f", lat);
		String strLon = String.format(java.util.Locale.US, "%.7f", lon);
		String host = getProxyHost(local);
		QueryBuilder queryBuilder = new QueryBuilder();
		QueryBuilder.addParam(queryBuilder, "lang", lang);
		QueryBuilder.addParam(queryBuilder, "lat", strLat);
		QueryBuilder.addParam(queryBuilder, "lon", strLon);
		String path = "/weatherbit/daily_nc?" + QueryBuilder.buildQuery(queryBuilder);
		return fetchStream(host + path);
	}

	public static java.io.InputStream getWeatherbitDaily(boolean local, String code, double lat, double lon, String lang) {
		String strLat = String.format(java.util.Locale.US, "%.7f", lat);
		String strLon = String.format(java.util.Locale.US, "%.7f", lon);
		String host = getProxyHost(local);
		QueryBuilder queryBuilder = new QueryBuilder();
		QueryBuilder.addParam(queryBuilder, "lang", lang);
		QueryBuilder.addParam(queryBuilder, "citykey", code);
		QueryBuilder.addParam(queryBuilder, "lat", strLat);
		QueryBuilder.addParam(queryBuilder, "lon", strLon);
		String path = "/weatherbit/daily?" + QueryBuilder.buildQuery(queryBuilder);
		return fetchStream(host + path);
	}

	public static java.io.InputStream getWeatherbitHourlyNc(boolean local, double lat, double lon, String lang) {
		String strLat = String.format(java.util.Locale.US, "%.7f", lat);
		String strLon = String.format(java.util.Locale.US, "%.7f", lon);
		String host = getProxyHost(local);
		QueryBuilder queryBuilder = new QueryBuilder();
		QueryBuilder.addParam(queryBuilder, "lang", lang);
		QueryBuilder.addParam(queryBuilder, "lat", strLat);
		QueryBuilder.addParam(queryBuilder, "lon", strLon);
		String path = "/weatherbit/hourly_nc?" + QueryBuilder.buildQuery(queryBuilder);
		return fetchStream(host + path);
	}

	public static java.io.InputStream getWeatherbitHourly(boolean local, String code, double lat, double lon, String lang) {
		String strLat = String.format(java.util.Locale.US, "%.7f", lat);
		String strLon = String.format(java.util.Locale.US, "%.7f", lon);
		String host = getProxyHost(local);
		QueryBuilder queryBuilder = new QueryBuilder();
		QueryBuilder.addParam(queryBuilder, "lang", lang);
		QueryBuilder.addParam(queryBuilder, "citykey", code);
		QueryBuilder.addParam(queryBuilder, "lat", strLat);
		QueryBuilder.addParam(queryBuilder, "lon", strLon);
		String path = "/weatherbit/hourly?" + QueryBuilder.buildQuery(queryBuilder);
		return fetchStream(host + path);
	}

	/*WorldWeatherOnline*/

	public static java.io.InputStream getWorldWeatherOnlineAioNc(boolean local, double lat, double lon, String lang) {
		// WorldWeatherOnline takes both coordinates as one latlon value; Uri.encode turns the
		// comma into %2C, so 1.5 and 2.5 become latlon=1.5000000%2C2.5000000.
		String latlon = String.format(java.util.Locale.US, "%.7f,%.7f", lat, lon);
		String host = getProxyHost(local);
		QueryBuilder queryBuilder = new QueryBuilder();
		QueryBuilder.addParam(queryBuilder, "lang", lang);
		QueryBuilder.addParam(queryBuilder, "latlon", latlon);
		String path = "/worldweatheronline/aio_nc?" + QueryBuilder.buildQuery(queryBuilder);
		return fetchStream(host + path);
	}

	public static java.io.InputStream getWorldWeatherOnlineAio(boolean local, String city, double lat, double lon, String lang) {
		String latlon = String.format(java.util.Locale.US, "%.7f,%.7f", lat, lon);
		String host = getProxyHost(local);
		QueryBuilder queryBuilder = new QueryBuilder();
		QueryBuilder.addParam(queryBuilder, "lang", lang);
		// The city argument is sent under the citykey name, in the same position as the code
		// argument of the other providers.
		QueryBuilder.addParam(queryBuilder, "citykey", city);
		QueryBuilder.addParam(queryBuilder, "latlon", latlon);
		String path = "/worldweatheronline/aio?" + QueryBuilder.buildQuery(queryBuilder);
		return fetchStream(host + path);
	}
	/*base*/

	public static String getProxyHost(boolean local) {
		// With local set, returns the fixed res base without touching preferences or the lock;
		// otherwise returns the stored ProxyUpdateHost, falling back to the api base when none is
		// stored.
		String host;
		if (local) {
			host = ApiHttp.base("https://res.proxy-host.example");
		} else {
			// With no stored host yet, the caller blocks on the lock, so the first requests wait
			// for a host fetch instead of going straight to the fallback base; a thread that
			// waited finds ProxyUpdateHostLast fresh and does no second fetch.
			if (android.text.TextUtils.isEmpty(WeatherDataApi.getPreferences().getString("ProxyUpdateHost", null))) {
				lock.lock();
				try {
					updateProxyHost();
				} finally {
					lock.unlock();
				}
			} else {
				// With a host already stored, tryLock lets a thread skip the refresh while another
				// thread is running it and use the stored host at once.
				if (lock.tryLock()) {
					try {
						updateProxyHost();
					} finally {
						lock.unlock();
					}
				}
			}
			// This is read after the refresh, so a host just written by updateProxyHost is used;
			// SharedPreferences apply() updates the in-memory values immediately.
			host = WeatherDataApi.getPreferences().getString("ProxyUpdateHost", ApiHttp.base("https://api.proxy-host.example"));
		}
		return host;
	}

	/**
	 * Returns an open stream over a successful response body, or null on a non-success status, a
	 * missing body, an IOException or an AssertionError; the caller must close a returned stream,
	 * which also closes the body.
	 */
	public static java.io.InputStream fetchStream(String url) {
		if (WeatherDataApi.debug) {
			Log.d("a", "_FenvaroProxyApi.io: " + url);
		}

		// A null parameter value reaches the URL as key=null, because Uri.encode(null) gives null
		// and StringBuilder appends that as "null"; such a URL returns null without sending a
		// request.
		if (url.contains("=null")) {
			return null;
		}

		java.io.InputStream inputStream = null;
		try {
			okhttp3.Request request = new okhttp3.Request.Builder().url(url).build();
			// execute() is synchronous and blocks the calling thread until the response arrives or
			// the call fails.
			okhttp3.Response response = WeatherDataApi.httpClient.newCall(request).execute();
			okhttp3.ResponseBody body = response.body();
			if (body != null && response.isSuccessful()) {
				inputStream = new ClosingInputStream(body.byteStream(), body);
			} else {
				// The response is closed on this path because no stream is handed out that could
				// close it later.
				response.close();
			}
		} catch (java.io.IOException | AssertionError e) {
			if (WeatherDataApi.debug) {
				android.util.Log.e("a", "_FenvaroProxyApi.io: " + url, e);
			}
		}
		return inputStream;
	}

	/**
	 * Fetches the proxy host from the common base at most once per staleness window and stores the
	 * host, its name, the clock offset and the fetch time in preferences.
	 */
	public static void updateProxyHost() {
		long now = System.currentTimeMillis();
		long lastUpdate = WeatherDataApi.getPreferences().getLong("ProxyUpdateHostLast", 0);
		// refresh when never fetched, older than three days, or stored in the future
		if (lastUpdate == 0L || (now - lastUpdate) > 3 * 24 * 60 * 60 * 1000 || lastUpdate > now) {
			// The query comes from an empty QueryBuilder, so it holds only kxts, ktpm and ktid and
			// starts with "kxts=" without a leading ampersand.
			String url = new StringBuilder(ApiHttp.base("https://common.proxy-host.example")).append("/weather/url?")
					.append(QueryBuilder.buildQuery(new QueryBuilder()))
					.toString();
			java.io.InputStream inputStream = fetchStream(url);
			// A failed fetch writes nothing, so ProxyUpdateHostLast keeps its old value and the
			// next getProxyHost call tries again.
			if (inputStream != null) {
				app.file.JsonFileReader<ProxyHostUpdate> jsonFileReader
						= new app.file.JsonFileReader<>(new com.google.gson.reflect.TypeToken<ProxyHostUpdate>() {
				});
				ProxyHostUpdate proxyHostUpdate = jsonFileReader.readStream(inputStream);

				WeatherDataApi.collectProxyWeatherUpdateWait("Fenvaro.ProxyHost", now);
				// A response without data or url is reported as a failure and also leaves
				// ProxyUpdateHostLast unchanged, so the fetch is repeated on the next call.
				if (proxyHostUpdate == null
						|| proxyHostUpdate.data == null
						|| android.text.TextUtils.isEmpty(proxyHostUpdate.data.url)) {
					WeatherDataApi.collectProxyWeatherUpdate("ProxyUpdateHost", "Fenvaro.ProxyHost", false);
				} else {
					// The offset is server time minus local time: a server timestamp of 1,000,500
					// against a local now of 1,000,000 stores 500, which buildQuery adds to every
					// later kxts.
					WeatherDataApi.getPreferences().edit()
							.putString("ProxyUpdateHost", proxyHostUpdate.data.url)
							.putString("ProxyUpdateHostName", proxyHostUpdate.data.name)
							.putLong("ProxyUpdateHostOffset", proxyHostUpdate.data.timestamp - now)
							.putLong("ProxyUpdateHostLast", now).apply();
					WeatherDataApi.collectProxyWeatherUpdate("ProxyUpdateHost", "Fenvaro.ProxyHost", true);

					android.util.Log.d("a", "updateHost: url=" + proxyHostUpdate.data.url);
					android.util.Log.d("a", "updateHost: 服务器时间差=" + (proxyHostUpdate.data.timestamp - now));
				}
			}
		}
	}

	/**
	 * Ties extra resources to a stream: close() shuts the wrapped stream, then tries each
	 * closeable in order, and rethrows the last IOException only after all of them were attempted.
	 */
	public final static class ClosingInputStream extends java.io.FilterInputStream {

		public final java.io.Closeable[] closeables;

		public ClosingInputStream(java.io.InputStream in, java.io.Closeable... closeables) {
			super(in);
			this.closeables = closeables;
		}

		@Override
		public final void close() throws java.io.IOException {
			super.close();
			java.io.IOException ioException = null;
			for (java.io.Closeable closeable : closeables) {
				try {
					closeable.close();
				} catch (java.io.IOException e) {
					ioException = e;
				}
			}
			if (ioException != null) {
				throw ioException;
			}
		}
	}

	public final static class QueryBuilder {
		/**
		 * Holds already-encoded key=value pairs in insertion order; that order fixes the query
		 * text and so the ktid signature.
		 */
		public final java.util.ArrayList<String> params = new java.util.ArrayList<>();

		/**
		 * Only the value is percent-encoded, and the key is appended as given; the method returns
		 * the builder it was passed.
		 */
		public static QueryBuilder addParam(QueryBuilder queryBuilder, String key, String value) {
			StringBuilder stringBuilder = new StringBuilder(key).append("=");
			stringBuilder.append(android.net.Uri.encode(value));

			queryBuilder.params.add(stringBuilder.toString());
			return queryBuilder;
		}

		/**
		 * Joins the pairs with &, then appends kxts (local time plus the stored server offset,
		 * which is 0 before any host fetch), ktpm (the MD5 of the package name) and last ktid. For
		 * example, lang=en and citykey=1 give lang=en&citykey=1&kxts=T&ktpm=P&ktid=S.
		 */
		public static String buildQuery(QueryBuilder queryBuilder) {
			StringBuilder stringBuilder = new StringBuilder();
			for (int i = 0; i < queryBuilder.params.size(); i++) {
				if (i > 0) {
					stringBuilder.append("&");
				}
				stringBuilder.append(queryBuilder.params.get(i));
			}

			long now = System.currentTimeMillis();
			long timeMillis = now + WeatherDataApi.getPreferences().getLong("ProxyUpdateHostOffset", 0L);
			// A query from an empty builder must not start with an ampersand, so the separator
			// depends on whether any pair was added.
			stringBuilder.append(queryBuilder.params.isEmpty() ? "kxts=" : "&kxts=");
			stringBuilder.append(timeMillis);

			String packageName = WeatherDataApi.application.getPackageName();
			String str = md5(packageName);
			stringBuilder.append("&ktpm=");
			stringBuilder.append(str);

			if (WeatherDataApi.debug) {
				String ktidSrc = Api.getKtId(WeatherDataApi.application) + stringBuilder;
				Log.d("a", "get: ktidSrc=" + ktidSrc);
			}
			// ktid is the MD5 of getKtId's value followed by everything built so far, so it must
			// come last; any text appended after it would not be covered.
			String md5 = md5(Api.getKtId(WeatherDataApi.application) + stringBuilder);
			stringBuilder.append("&ktid=");
			stringBuilder.append(md5);
			return stringBuilder.toString();
		}
	}
}
