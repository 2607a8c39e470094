/*
 * Callback that hands a layout holder and two result values to its receiver together.
 */
package app.callback2;

import model.ResultData;
import app.refresh.LayoutHolder;

public interface ResultCallback
{
	void onResult(LayoutHolder layoutHolder, ResultData first, ResultData second);
}
