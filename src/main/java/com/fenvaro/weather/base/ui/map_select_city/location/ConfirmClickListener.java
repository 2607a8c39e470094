/*
 * Handles the confirm button of the city-name dialog. Blank input is rejected with a toast.
 * Otherwise it creates a loading dialog on the map view and queues CityLookupTask with the trimmed
 * name and the view's current address. The name dialog is dismissed in every case except blank
 * input.
 */
package com.fenvaro.weather.base.ui.map_select_city.location;

import android.text.TextUtils;
import android.view.View;

import app.settings.ToastUtils;

import app.weather.dialog.LoadingDialog;

import forecast.weather.live.R;

import java.lang.ref.WeakReference;

public final class ConfirmClickListener implements View.OnClickListener {
    public final EditCityNameDialog dialog;

    public ConfirmClickListener(EditCityNameDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Only a field that is empty after trimming is rejected here. The text is trimmed again in CityLookupTask.
        String trim = dialog.binding.tvCityName.getText().toString().trim();
        if (TextUtils.isEmpty(trim)) {
            ToastUtils.showToastResId(dialog.getContext(), R.string.co_search_empty_tip);
            return;
        }
        if (dialog.callback != null) {
            // The callback must be an AddressDialogCallback, as onAddCity sets it, because it is
            // cast here.
            CityLocationMapView view = ((AddressDialogCallback) dialog.callback).view;
            if (view.addressResult != null) {
                // Stored on the view before the task is queued, so the task's success and failure
                // paths can dismiss it.
                view.loadingDialog = LoadingDialog.create(new WeakReference<>(view.getContext()), false);
                view.loadingDialog.setMessage(view.getContext().getString(R.string.co_add_city));
                view.executor.execute(new CityLookupTask(view, trim, view.addressResult));
            }
        }
        dialog.dismiss();
    }
}
