/*
 * Main menu screen. The user button opens ListMember and finishes this screen. The admin and about
 * buttons open MainActivity and About and keep this screen in the back stack. One font from the
 * assets folder is applied to three text views.
 */
package com.alvirix.aplikasiojek;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class HalamanUtama extends Activity{
	
	Button user,admin,about;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.member_utama);
		
		user = (Button) findViewById(R.id.btnlihat);
		admin = (Button) findViewById(R.id.button2);
		about = (Button) findViewById(R.id.button);
		
		// These are the inner listener classes, which share their names with the Button fields. So
		// new user() creates a listener, not a button.
		user.setOnClickListener(new user());
		admin.setOnClickListener(new admin());
		about.setOnClickListener(new about());

		// The font file must exist in the assets folder. The single Typeface object is shared by
		// all three text views.
		Typeface myType2 = Typeface.createFromAsset(getAssets(), "terminatortwo.ttf");	
		
		TextView myText = (TextView) findViewById(R.id.textView10);        
		TextView myText1 = (TextView) findViewById(R.id.textView11);        
		TextView myText2 = (TextView) findViewById(R.id.textView12);        
		
		myText.setTypeface(myType2);    
		myText1.setTypeface(myType2);    
		myText2.setTypeface(myType2);    
	}
	
	class user implements View.OnClickListener
	{

		@Override
		public void onClick(View v) 
		{
			Intent i = new Intent(HalamanUtama.this.getApplicationContext(), ListMember.class);
	  		startActivity(i);
	  		finish();	
			
		} 
		
	}
	
	class admin implements View.OnClickListener
	{

		@Override
		public void onClick(View v) 
		{
			Intent i = new Intent(HalamanUtama.this, MainActivity.class);
	  		startActivity(i);	
			
		} 
		
	}
	
	class about implements View.OnClickListener
	{

		@Override
		public void onClick(View v) 
		{
			Intent i = new Intent(HalamanUtama.this, About.class);
	  		startActivity(i);	
			
		} 
		
	}

}
