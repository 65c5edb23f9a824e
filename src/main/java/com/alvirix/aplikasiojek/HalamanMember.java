package com.alvirix.aplikasiojek;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class HalamanMember extends Activity{
	
	Button tambah,kelola;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.halaman_member);
		
		tambah = (Button) findViewById(R.id.btntambah);
		kelola = (Button) findViewById(R.id.btnkelola);
		
		tambah.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(HalamanMember.this, AddAdmin.class));
			}
		});
		kelola.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(HalamanMember.this, CekAdmin.class));
			}
		});
	}
}
