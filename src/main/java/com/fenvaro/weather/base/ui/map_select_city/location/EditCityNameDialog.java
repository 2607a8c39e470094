/*
 * A dialog that lets the user edit the suggested city name before saving it. It is prefilled with
 * the formatted address. Confirm goes to ConfirmClickListener and cancel is wired to
 * DismissClickListener.
 */
package com.fenvaro.weather.base.ui.map_select_city.location;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;

import com.fenvaro.weather.base.databinding.DialogEditCityNameFromMapBinding;

import citymap.DismissClickListener;

public final class EditCityNameDialog extends Dialog {
    public String cityName;
    /**
     * Set by the caller before show. ConfirmClickListener casts it to AddressDialogCallback to
     * reach the map view.
     */
    public AddressSelectListener callback;
    public DialogEditCityNameFromMapBinding binding;

    public EditCityNameDialog(Context context, String cityName) {
        super(context);
        this.cityName = cityName;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogEditCityNameFromMapBinding.inflate(getLayoutInflater());
        // With no name to edit, the dialog closes at once and no buttons are wired; the content
        // view is still set below.
        if (TextUtils.isEmpty(this.cityName)) {
            dismiss();
        } else {
            binding.tvCityName.setText(this.cityName);
            binding.btnCancel.setOnClickListener(new DismissClickListener(this));
            binding.btnOk.setOnClickListener(new ConfirmClickListener(this));
        }
        setContentView(binding.getRoot());
    }

    @Override
    public final void onStart() {
        super.onStart();
        // A transparent window background, so only the inflated layout is visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
    }

    /**
     * Declares no methods; it only types the callback field.
     */
    public interface AddressSelectListener {
    }
}
