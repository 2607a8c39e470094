/*
 * Turns a non-zero install error code into a StatusException whose Status carries both the code
 * and a readable message. The message is looked up in two static maps from InstallErrorInfo, and
 * the detail text is filled in only when the code appears in both of them.
 */
package app.install;

import forecast.weather.data.StringConcat;

import com.google.android.gms.common.api.Status;

import java.util.HashMap;
import java.util.Locale;

import installcodes.InstallErrorInfo;
import status.StatusException;

public final class InstallErrorException extends StatusException
{
	public InstallErrorException(int errorCode)
	{
		super(new Status(errorCode, formatMessage(errorCode)));
		// Zero is rejected here, but because the super call has to come first, formatMessage has
		// already run by this point.
		if (errorCode == 0)
		{
			throw new IllegalArgumentException("errorCode should not be 0.");
		}
	}

	// Builds "Install Error(code): name (link)", or an empty detail when the code is not known
	private static String formatMessage(int errorCode)
	{
		HashMap<Integer, String> codeNames;
		Locale       locale     = Locale.getDefault();
		final Object code       = errorCode;
		Object[]     formatArgs = new Object[2];
		formatArgs[0] = code;
		HashMap<Integer, String> messages = InstallErrorInfo.messages;
		Object detail = "";
		// Both maps must hold the code. For example, a code 5 found only in messages formats as
		// "Install Error(5): " with an empty detail.
		if (messages.containsKey(errorCode) && (codeNames = InstallErrorInfo.codeNames).containsKey(errorCode))
		{
			detail = StringConcat.concat(messages.get(errorCode), " (https://developer.android.com/reference/com/google/android/play/core/install/model/InstallErrorCode#", codeNames.get(errorCode), ")");
		}
		formatArgs[1] = detail;
		return String.format(locale, "Install Error(%d): %s", formatArgs);
	}
}
