/*
 * Settings screen binding two checkboxes and a currency spinner to values kept through StoreUtil.
 * Each checkbox starts from its stored boolean and writes its new state back on every click. The
 * spinner lists four currency symbols, starts at the stored symbol or rupee when none is stored,
 * and saves whichever symbol is selected.
 */
package com.lorsalix.shoppinglist;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.lorsalix.shoppinglist.util.StoreUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeSettingsActivity extends AppCompatActivity {
    List<String> currencies;
    private Spinner currencySpinner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_settings);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // The action bar gets a fixed green background instead of the theme colour.
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#6DA02E")));
        CheckBox checkinVoiceBox = (CheckBox) findViewById(R.id.checkBox_EnableVoiceCheckin);
        CheckBox voiceAlertBox = (CheckBox) findViewById(R.id.checkBox_EnableVoiceAlert);
        checkinVoiceBox.setChecked(StoreUtil.getBooleanInStore(this, "STORE_ENABLE_CHECKIN_VOICE"));
        voiceAlertBox.setChecked(StoreUtil.getBooleanInStore(this, "STORE_ENABLE_VOICE_ALERT"));
        checkinVoiceBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click has already toggled the box, so isChecked is the value stored under
                // STORE_ENABLE_CHECKIN_VOICE.
                if (((CheckBox) view).isChecked()) {
                    StoreUtil.saveBooleanInStore(HomeSettingsActivity.this, "STORE_ENABLE_CHECKIN_VOICE", true);
                } else {
                    StoreUtil.saveBooleanInStore(HomeSettingsActivity.this, "STORE_ENABLE_CHECKIN_VOICE", false);
                }
            }
        });
        voiceAlertBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same pattern as the first box, stored under STORE_ENABLE_VOICE_ALERT.
                if (((CheckBox) view).isChecked()) {
                    StoreUtil.saveBooleanInStore(HomeSettingsActivity.this, "STORE_ENABLE_VOICE_ALERT", true);
                } else {
                    StoreUtil.saveBooleanInStore(HomeSettingsActivity.this, "STORE_ENABLE_VOICE_ALERT", false);
                }
            }
        });
        this.currencySpinner = (Spinner) findViewById(R.id.spinner_Visit_Alert);
        // Spinner positions index into this same list.
        this.currencies = getCurrencies();
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, this.currencies);
        this.currencySpinner.setAdapter(adapter);
        // Currency symbol defaults to rupee when nothing is stored
        String storedCurrency = StoreUtil.getStringInStore(this, "STORE_CURRENCY_MODE", null);
        String currency = storedCurrency == null ? "₹" : storedCurrency;
        // getPosition matches the symbol by equals; with nothing stored, "₹" is found at position
        // 0.
        this.currencySpinner.setSelection(adapter.getPosition("" + currency));
        this.currencySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // The saved value is always one of the four getCurrencies symbols, since it is
                // read from the same list the spinner shows.
                String selected = HomeSettingsActivity.this.currencies.get(position);
                StoreUtil.saveStringInStore(HomeSettingsActivity.this, "STORE_CURRENCY_MODE", selected);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * Builds a new list on each call; its order fixes the spinner positions, with rupee first at 0
     * to match the default.
     */
    public static List<String> getCurrencies() {
        List<String> currencies = new ArrayList<>();
        currencies.add("₹");
        currencies.add("$");
        currencies.add("£");
        currencies.add("€");
        return currencies;
    }
}
