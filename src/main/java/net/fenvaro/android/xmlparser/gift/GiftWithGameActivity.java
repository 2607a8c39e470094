/*
 * Lists the gifts from GiftSwitchView.getGifts() in a plain ListView. A tap passes the gift's
 * package to GiftLauncher with a fixed referrer source.
 */
package net.fenvaro.android.xmlparser.gift;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import net.fenvaro.android.xmlparser.utils.GiftLauncher;
import net.fenvaro.android.xmlparser.widget.view.GiftSwitchView;

import java.util.ArrayList;
import java.util.List;

/**
 * Page of the promoted gift apps; a tap opens the app's store page.
 */
public class GiftWithGameActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<GiftSwitchView.Gift> gifts = GiftSwitchView.getGifts();
        List<String> titles = new ArrayList<>();
        for (GiftSwitchView.Gift gift : gifts) {
            // Gifts without a title are listed by their package name.
            titles.add(gift.title != null ? gift.title : gift.packageName);
        }
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
        listView.setOnItemClickListener((parent, view, position, id) ->
                GiftLauncher.launch(this, gifts.get(position).packageName, "example_gift"));
        setContentView(listView);
    }
}
