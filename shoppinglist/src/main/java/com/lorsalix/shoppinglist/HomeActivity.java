package com.lorsalix.shoppinglist;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The launcher screen: one button for each screen of the app, and the language choice that the
 * list screens read from preferredLang.txt.
 */
public class HomeActivity extends AppCompatActivity {

	/**
	 * The names that setFont of the list screens knows.
	 */
	static final String[] LANGUAGES = {"English", "Tamil", "Telugu", "Kannada", "Hindi", "Spanish"};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#6DA02E")));
		openOnClick(R.id.btnCreateList, CustomListView.class);
		openOnClick(R.id.btnViewLists, CustomSelectedListView.class);
		openOnClick(R.id.btnAddProduct, ProductAddActivity.class);
		openOnClick(R.id.btnViewProducts, ViewEditList.class);
		openOnClick(R.id.btnSettings, HomeSettingsActivity.class);
		openOnClick(R.id.btnUploadPic, UploadpicActivity.class);
		findViewById(R.id.btnLanguage).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				new AlertDialog.Builder(HomeActivity.this).setTitle("Language")
						.setItems(LANGUAGES, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								saveLanguage(LANGUAGES[which]);
							}
						}).show();
			}
		});
	}

	private void openOnClick(int buttonId, final Class<?> screen) {
		findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				startActivity(new Intent(HomeActivity.this, screen));
			}
		});
	}

	/**
	 * Replaces the file's content, so the list screens read this one name.
	 */
	public void saveLanguage(String language) {
		try {
			FileOutputStream fos = openFileOutput("preferredLang.txt", MODE_PRIVATE);
			fos.write(language.getBytes());
			fos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
