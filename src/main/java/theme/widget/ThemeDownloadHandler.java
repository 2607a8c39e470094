package theme.widget;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import forecast.weather.live.R;
import remoteview.ThemeInfo;
import util.FileHelper;
import util.StringUtils;

/**
 * Draws the state of a theme row: in use, downloaded, queued, the download progress, failed, or
 * the size to download.
 */
public final class ThemeDownloadHandler {
    public final ThemeWidgetFragment fragment;

    public ThemeDownloadHandler(ThemeWidgetFragment fragment) {
        this.fragment = fragment;
    }

    /** Does nothing for a row that is not on screen (holder null) or a header. */
    public void updateItem(RecyclerView.ViewHolder holder, ThemeInfo theme) {
        if (!(holder instanceof ThemeListAdapter.ThemeHolder)) {
            return;
        }
        ThemeListAdapter.ThemeHolder themeHolder = (ThemeListAdapter.ThemeHolder) holder;
        themeHolder.state.setText(getStateText(themeHolder.itemView.getContext(), theme));
    }

    public String getStateText(Context context, ThemeInfo theme) {
        ThemeInfo.DownloadState state = theme.downloadState;
        if (state == null || state.status == 2) {
            if (theme.equals(fragment.getCurrentTheme())) {
                return context.getString(R.string.wrv_theme_in_use);
            }
            return state == null ? "" : context.getString(R.string.wrv_theme_downloaded);
        }
        switch (state.status) {
            case 1:
            case 3:
                return FileHelper.toDisplayName(state.progress);
            case 4:
                return context.getString(R.string.wrv_theme_waiting);
            case -1:
            case -2:
            case -3:
                return context.getString(R.string.Accu_exo_download_failed);
            default:
                return context.getString(R.string.fenvaro_download) + " (" + StringUtils.formatSize(state.zipSize) + ")";
        }
    }
}
