/*
 * Opens the row item's url with an ACTION_VIEW intent started from the clicked view's context.
 */
package app.ui.adapter;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import news.NewsItem;

/**
 * Opens a news row's article in the browser.
 */
public final class WeatherCodeMapper implements View.OnClickListener {
    public final NewsAdapter.NewsViewHolder holder;
    public final NewsItem item;

    public WeatherCodeMapper(NewsAdapter.NewsViewHolder holder, NewsItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // A null or empty url makes the click do nothing.
        if (TextUtils.isEmpty(item.url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.url));
        try {
            view.getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
