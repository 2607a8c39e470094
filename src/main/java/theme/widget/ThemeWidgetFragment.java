/*
 * Abstract screen that lists themes by section in a RecyclerView and lets the user download,
 * cancel, apply or delete them. onViewCreated builds header and theme rows from getThemeNames and
 * getThemeLists, and registers downloadListener with ThemeDownloader; onDestroyView removes it.
 * When a row's showMenu is called, it stores the theme in selectedTheme, which the menu and dialog
 * listeners then act on. Depending on the theme's download status, it either fills a shared popup
 * or opens a download prompt. Download events find the matching row and redraw it through
 * themeActionHandler, some also with a snackbar. Subclasses supply applyTheme and getCurrentTheme.
 */
package theme.widget;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;

import weather.core.AppGlobals;
import remoteview.ThemeInfo;
import forecast.weather.live.R;
import util.StringUtils;
import weather.download.ThemeDownloader;

import java.util.ArrayList;
import java.util.HashSet;

public abstract class ThemeWidgetFragment extends Fragment {
    public static final String TAG = ThemeWidgetFragment.class.getSimpleName();

    public ThemeWidgetFragment() {
        // Passing the layout to the Fragment constructor lets the default onCreateView inflate it,
        // so onViewCreated receives that view.
        super(R.layout.wrv_fragment_widget_theme);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        recyclerView = view.findViewById(R.id.wrv_fragment_theme_RecyclerView);
        recyclerView.setAdapter(themeListAdapter);

        String[] titles = getThemeNames();
        ArrayList<ThemeInfo>[] themeLists = getThemeLists();
        // one header per section, followed by that section's themes
        themeListAdapter.items.clear();
        // The loop stops at the shorter of the two arrays. With two titles and lists of 3 and 2
        // themes, the adapter ends with 7 items: a header, 3 themes, a header and 2 themes.
        // Clearing first keeps a re-created view from duplicating rows.
        for (int i = 0; i < titles.length && i < themeLists.length; i++) {
            themeListAdapter.items.add(new ThemeListAdapter.Item(titles[i]));
            for (ThemeInfo theme : themeLists[i]) {
                themeListAdapter.items.add(new ThemeListAdapter.Item(titles[i], theme));
            }
        }
        themeListAdapter.refresh();
        HashSet<ThemeDownloader.DownloadListener> listeners = ThemeDownloader.listeners;
        // The shared listener set is locked here for add and in onDestroyView for remove, so
        // registration does not race with other code that locks it.
        synchronized (listeners) {
            listeners.add(downloadListener);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashSet<ThemeDownloader.DownloadListener> listeners = ThemeDownloader.listeners;
        synchronized (listeners) {
            // Removing the listener with the view keeps download events from reaching this
            // fragment after its recyclerView is gone.
            listeners.remove(downloadListener);
        }
    }

    /*User Interface*/

    public static final class MenuAction {
        /**
         * Ids 1 to 4 are what MenuItemClickListener switches on, through
         * ThemeMenuAdapter.getItemId; titleRes is the string shown in the popup row.
         */
        public static final MenuAction DOWNLOAD = new MenuAction(1, R.string.fenvaro_download);
        public static final MenuAction CANCEL = new MenuAction(2, android.R.string.cancel);
        public static final MenuAction APPLY = new MenuAction(3, R.string.fenvaro_apply);
        public static final MenuAction DELETE = new MenuAction(4, R.string.fenvaro_delete);

        public final int id;
        public final int titleRes;

        public MenuAction(int id, int titleRes) {
            this.id = id;
            this.titleRes = titleRes;
        }
    }

    /**
     * The popup, its adapter and menuItems stay null until the first showMenu call creates them,
     * and are reused after that.
     */
    public RecyclerView recyclerView;
    public ListPopupWindow popupMenu;
    public ThemeMenuAdapter menuAdapter;
    public ArrayList<MenuAction> menuItems;
    /**
     * Set by showMenu to the theme whose menu or prompt is open; MenuItemClickListener and
     * DownloadConfirmListener read it at click time.
     */
    public ThemeInfo selectedTheme;

    public final ThemeListAdapter themeListAdapter = new ThemeListAdapter() {
        @Override
        public final void showMenu(@NonNull View originView, @NonNull ThemeInfo itemTheme) {
            // create Pop Menu
            if (popupMenu == null) {
                popupMenu = new ListPopupWindow(getContext());
                menuItems = new ArrayList<>();
                menuAdapter = new ThemeMenuAdapter(ThemeWidgetFragment.this);
                popupMenu.setAdapter(menuAdapter);
                popupMenu.setModal(true);
                // wrap content
                popupMenu.setWidth(-2);
                popupMenu.setHeight(-2);
                popupMenu.setOnItemClickListener(new MenuItemClickListener(ThemeWidgetFragment.this));
            }
            // Dismissing before re-anchoring lets a popup that is still open for another row
            // reappear at the new anchor.
            popupMenu.dismiss();
            popupMenu.setAnchorView(originView);

            // set menu items according to state
            menuItems.clear();
            boolean askForDownload = false;
            // A theme without downloadState can only be applied. Status 2 gives Apply and Delete;
            // 1, 3 and 4 give Cancel; -3 to 0 give Download plus the confirm dialog. Any other
            // status leaves the menu empty.
            if (itemTheme.downloadState == null) {
                menuItems.add(MenuAction.APPLY);
            } else {
                switch (itemTheme.downloadState.status) {
                    case 2:
                        menuItems.add(MenuAction.APPLY);
                        menuItems.add(MenuAction.DELETE);
                        break;
                    case 1:
                    case 3:
                    case 4:
                        menuItems.add(MenuAction.CANCEL);
                        break;
                    case -3:
                    case -2:
                    case -1:
                    case 0:
                        menuItems.add(MenuAction.DOWNLOAD);
                        askForDownload = true;
                        break;
                }
            }

            // selectedTheme is set before the dialog or popup appears, because their click
            // listeners read it rather than itemTheme.
            selectedTheme = itemTheme;
            menuAdapter.notifyDataSetChanged();

            // When a download is offered the popup is not shown, and the dialog's positive button
            // queues the theme directly.
            if (askForDownload) {
                String message = getString(R.string.fenvaro_app_not_installed_title,
                        '"' + getString(itemTheme.titleRes) + '"');
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setMessage(message);
                builder.setCancelable(true);
                // downloadState cannot be null here, since askForDownload is only set inside the
                // non-null branch.
                String downloadText = getString(R.string.fenvaro_download)
                        + '(' + StringUtils.formatSize(itemTheme.downloadState.zipSize) + ')';
                builder.setPositiveButton(downloadText, new DownloadConfirmListener(ThemeWidgetFragment.this));
                builder.setNegativeButton(android.R.string.cancel, new NoOpDialogListener());
                builder.show();
            } else {
                popupMenu.show();
            }
        }
    };

    /*logic*/
    public ThemeDownloadHandler themeActionHandler = new ThemeDownloadHandler(this);

    /**
     * Each callback maps themeId to an adapter position and skips themes not in this list, where
     * the position is negative. It then hands the row's holder and theme to
     * themeActionHandler.updateItem. Completion, error and verify failure also show a snackbar.
     */
    public final ThemeDownloader.DownloadListener downloadListener = new ThemeDownloader.DownloadListener() {
        @Override
        public void onStart(String themeId) {
            int position = themeListAdapter.findPositionById(themeId);
            if (position >= 0) {
                ThemeInfo itemThemeObj = themeListAdapter.getThemeAt(position);
                if (itemThemeObj != null) {
                    RecyclerView.ViewHolder holder = themeListAdapter.findViewHolder(position);
                    themeActionHandler.updateItem(holder, itemThemeObj);
                } else {
                    // A found position with no theme throws only when AppGlobals.debug is set;
                    // otherwise the event is dropped.
                    if (AppGlobals.debug)
                        throw new NullPointerException("itemThemeObj==null，这是一种意料之外的NullPointerException，请排查bug");
                }
            }
        }

        @Override
        public void onPaused(String themeId) {
            int position = themeListAdapter.findPositionById(themeId);
            if (position >= 0) {
                ThemeInfo itemThemeObj = themeListAdapter.getThemeAt(position);
                if (itemThemeObj != null) {
                    RecyclerView.ViewHolder holder = themeListAdapter.findViewHolder(position);
                    themeActionHandler.updateItem(holder, itemThemeObj);
                } else {
                    if (AppGlobals.debug)
                        throw new NullPointerException("itemThemeObj==null，这是一种意料之外的NullPointerException，请排查bug");
                }
            }
        }

        @Override
        public void onProgress(String themeId) {
            int position = themeListAdapter.findPositionById(themeId);
            if (position >= 0) {
                ThemeInfo itemThemeObj = themeListAdapter.getThemeAt(position);
                if (itemThemeObj != null) {
                    RecyclerView.ViewHolder holder = themeListAdapter.findViewHolder(position);
                    themeActionHandler.updateItem(holder, itemThemeObj);
                } else {
                    if (AppGlobals.debug)
                        throw new NullPointerException("itemThemeObj==null，这是一种意料之外的NullPointerException，请排查bug");
                }
            }
        }

        @Override
        public void onCompleted(String themeId) {
            int position = themeListAdapter.findPositionById(themeId);
            if (position >= 0) {
                ThemeInfo itemThemeObj = themeListAdapter.getThemeAt(position);
                if (itemThemeObj != null) {
                    RecyclerView.ViewHolder holder = themeListAdapter.findViewHolder(position);
                    themeActionHandler.updateItem(holder, itemThemeObj);
                    // The completion snackbar has an Apply action that calls selectTheme for this
                    // theme.
                    showSnackBarDownloadCompleted(itemThemeObj);
                } else {
                    if (AppGlobals.debug)
                        throw new NullPointerException("itemThemeObj==null，这是一种意料之外的NullPointerException，请排查bug");
                }
            }
        }

        @Override
        public void onError(String themeId, int error) {
            int position = themeListAdapter.findPositionById(themeId);
            if (position >= 0) {
                ThemeInfo itemThemeObj = themeListAdapter.getThemeAt(position);
                if (itemThemeObj != null) {
                    RecyclerView.ViewHolder holder = themeListAdapter.findViewHolder(position);
                    themeActionHandler.updateItem(holder, itemThemeObj);
                    showSnackBarDownloadFailed(itemThemeObj);
                    if (AppGlobals.debug) {
                        // The raw error code is shown only when AppGlobals.debug is set.
                        Toast.makeText(getContext(), "error=" + error, Toast.LENGTH_LONG).show();
                    }
                } else {
                    if (AppGlobals.debug)
                        throw new NullPointerException("itemThemeObj==null，这是一种意料之外的NullPointerException，请排查bug");
                }
            }
        }

        @Override
        public void onVerifyFailed(String themeId) {
            int position = themeListAdapter.findPositionById(themeId);
            if (position >= 0) {
                ThemeInfo itemThemeObj = themeListAdapter.getThemeAt(position);
                if (itemThemeObj != null) {
                    RecyclerView.ViewHolder holder = themeListAdapter.findViewHolder(position);
                    themeActionHandler.updateItem(holder, itemThemeObj);
                    // A failed verification is reported with the deleted message.
                    showSnackBarThemeZipDeleted(itemThemeObj);
                } else {
                    if (AppGlobals.debug)
                        throw new NullPointerException("itemThemeObj==null，这是一种意料之外的NullPointerException，请排查bug");
                }
            }
        }

        @Override
        public void onReset(String themeId) {
            int position = themeListAdapter.findPositionById(themeId);
            if (position >= 0) {
                ThemeInfo itemThemeObj = themeListAdapter.getThemeAt(position);
                if (itemThemeObj != null) {
                    RecyclerView.ViewHolder holder = themeListAdapter.findViewHolder(position);
                    themeActionHandler.updateItem(holder, itemThemeObj);
                } else {
                    if (AppGlobals.debug)
                        throw new NullPointerException("itemThemeObj==null，这是一种意料之外的NullPointerException，请排查bug");
                }
            }
        }
    };

    private void showSnackBarDownloadCompleted(@NonNull ThemeInfo theme) {
        // Snackbar.make throws IllegalArgumentException when it finds no suitable parent for the
        // view, so each snackbar helper logs that case instead of crashing.
        try {
            Snackbar snackbar = Snackbar.make(recyclerView, getString(theme.titleRes) + " " + getString(R.string.Accu_exo_download_completed), Snackbar.LENGTH_LONG);
            snackbar.setAction(snackbar.getContext().getText(R.string.fenvaro_apply),
                    new ThemeDownloadClickListener(ThemeWidgetFragment.this, theme));
            snackbar.show();
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "showSnackBarDownloadCompleted: ", e);
        }
    }

    private void showSnackBarDownloadFailed(ThemeInfo theme) {
        try {
            Snackbar.make(recyclerView, getString(theme.titleRes) + " " + getString(R.string.Accu_exo_download_failed), Snackbar.LENGTH_LONG).show();
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "showSnackBarDownloadFailed: ", e);
        }
    }

    private void showSnackBarThemeZipDeleted(ThemeInfo theme) {
        try {
            Snackbar.make(recyclerView, getString(theme.titleRes) + " " + getString(R.string.fenvaro_deleted), Snackbar.LENGTH_LONG).show();
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "showSnackBarThemeZipDeleted: ", e);
        }
    }

    /**
     * Static and fragment-taking so that the menu and dialog listeners can call it. The text comes
     * from recyclerView's resources, so the view must exist.
     */
    public static void showDownloadBusySnackBar(ThemeWidgetFragment fragment) {
        try {
            Snackbar.make(fragment.recyclerView, fragment.recyclerView.getResources().getText(R.string.co_please_wait_download), Snackbar.LENGTH_LONG).show();
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "showSnackBarDownloadBusy: ", e);
        }
    }

    /**
     * Called by selectTheme; each subclass decides what applying a theme means.
     */
    public abstract void applyTheme(ThemeInfo theme);

    public abstract ThemeInfo getCurrentTheme();

    /**
     * Entry point for Apply from both the menu and the snackbar. It makes sure AppGlobals is
     * initialized, lets the subclass apply the theme, then refreshes the list.
     */
    public final void selectTheme(@NonNull ThemeInfo theme) {
        AppGlobals.ensureInitialized();
        applyTheme(theme);
        themeListAdapter.refresh();
    }

    public ArrayList<ThemeInfo>[] getThemeLists() {
        // The default sections are themes of type 1 and type 2. A subclass overriding this should
        // also override getThemeNames, because entries are paired index by index.
        return new ArrayList[]{ThemeInfo.getThemesOfType(1), ThemeInfo.getThemesOfType(2)};
    }

    public String[] getThemeNames() {
        return new String[]{ThemeInfo.getTypeName(1), ThemeInfo.getTypeName(2)};
    }
}
