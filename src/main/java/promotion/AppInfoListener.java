package promotion;

import net.fenvaro.android.xmlparser.widget.view.GiftSwitchView;

import java.util.ArrayList;

/**
 * Told the promoted apps once their list is loaded; returns whether it took them.
 */
public interface AppInfoListener {
    boolean onAppInfoLoaded(ArrayList<GiftSwitchView.Gift> list);
}
