/*
 * Opens HTTP response streams for callers and decides at random whether a sponsor item is shown.
 * openSponsorStream wraps a successful body in SponsorInputStream, so closing the stream also
 * releases the response. shouldShowSponsor returns true with even odds on each call.
 */
package app.weather.proxy;


import android.util.Log;
import weather2.WeatherDataApi;

public final class SponsorApi {
	public static final int DEFAULT_VALUE = 0;

	/**
	 * Returns null on an IOException, an error answer or a missing body. Otherwise the caller owns
	 * the stream and must close it to release the response.
	 */
	public static java.io.InputStream openSponsorStream(String url) {
		if (WeatherDataApi.debug) {
			Log.d("b", "_SponsorApi.io: " + url);
		}
		java.io.InputStream inputStream = null;
		try {
			okhttp3.Request request = new okhttp3.Request.Builder().url(url).build();
			okhttp3.Response response = WeatherDataApi.httpClient.newCall(request).execute();
			okhttp3.ResponseBody body = response.body();
			if (body != null && response.isSuccessful()) {
				inputStream = new SponsorInputStream(body.byteStream(), body);
			} else {
				response.close();
			}
		} catch (java.io.IOException e) {
			if (WeatherDataApi.debug) {
				android.util.Log.e("b", "_SponsorApi.io: " + url, e);
			}
		}
		return inputStream;
	}

	/**
	 * Closes the wrapped stream, then tries each closeable and rethrows the last IOException once
	 * all of them were attempted.
	 */
	public final static class SponsorInputStream extends java.io.FilterInputStream {

		public final java.io.Closeable[] closeables;

		public SponsorInputStream(java.io.InputStream in, java.io.Closeable... closeables) {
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

	public static boolean shouldShowSponsor() {
		// nextInt(100) yields 0 to 99, and 50 of those values are below 50, so the chance of true
		// is one half.
		return new java.util.Random().nextInt(100) < 50;
	}
}
