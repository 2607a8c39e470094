/*
 * Lays out the typhoon page: inflates its binding, replaces the contents of divTyphoonRoot with a
 * newly created JmaWebView, and gives that view a TyphoonLoadingCallback bound to this page.
 */
package com.fenvaro.jpweatherinfo.japan.typhoon;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.fenvaro.jpweatherinfo.databinding.BaseCpTyphoonPageBinding;

import weather.webview.JmaWebView;

import app.typhoon.TyphoonLoadingCallback;

public class CpJpTyPhoonPage extends LinearLayout {
    public BaseCpTyphoonPageBinding binding;
    public JmaWebView typhoonView;

    public CpJpTyPhoonPage(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = BaseCpTyphoonPageBinding.inflate(LayoutInflater.from(getContext()), this, true);
        // Any failure while creating or attaching the web view is printed and swallowed, so the
        // page still constructs with only its inflated layout.
        try {
            typhoonView = new JmaWebView(getContext());
            binding.divTyphoonRoot.removeAllViews();
            binding.divTyphoonRoot.addView(typhoonView);
            if (typhoonView != null) {
                typhoonView.setIOnLoadResultListener(new TyphoonLoadingCallback(this));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
