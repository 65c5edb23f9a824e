/*
 * A screen with one button that opens ListMember and finishes itself, so pressing back from the
 * list does not return here.
 */
package com.alvirix.aplikasiojek;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class HalamanLihat extends Activity{
	
	Button lihat;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.member_utama);
		
		// Uses the same member_utama layout as HalamanUtama but binds only btnlihat.
		lihat = (Button) findViewById(R.id.btnlihat);
		
		lihat.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(HalamanLihat.this.getApplicationContext(), ListMember.class);	
				startActivity(i);	
				finish();
				
			}
		});
	}
}
