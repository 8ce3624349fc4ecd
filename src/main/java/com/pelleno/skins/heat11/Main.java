/*
 * Shows a screen of six buttons that all share one click handler. Five open a fixed web or store
 * address through a view intent. The sixth disables this activity's own component instead of
 * opening anything.
 */
package com.pelleno.skins.heat11;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class Main extends Activity implements View.OnClickListener
{
    /**
     * Each button is kept as a field so onClick can tell which one was pressed by comparing
     * references, so these must be set in onCreate before any click arrives.
     */
    private View more;
    private View market;
    private View facebook;
    private View twitter;
    private View web;
    private View remove;
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        
        more = (Button) findViewById(R.id.more);
        more.setOnClickListener(this);
        market = (Button) findViewById(R.id.market);
        market.setOnClickListener(this);
        facebook = (Button) findViewById(R.id.facebook);
        facebook.setOnClickListener(this);
        twitter = (Button) findViewById(R.id.twitter);
        twitter.setOnClickListener(this);
        web = (Button) findViewById(R.id.web);
        web.setOnClickListener(this);
        remove = (Button) findViewById(R.id.remove);
        remove.setOnClickListener(this);
    }

    /* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		Intent i=new Intent(Intent.ACTION_VIEW);
		// The checks are independent ifs, but each view is a different object, so at most one
		// address is set.
		if (v==more) i.setData(Uri.parse("http://keyboard-skins.example/m/help"));
		if (v==market) i.setData(Uri.parse("market://search?q=pub:skinmaker"));
		if (v==facebook) i.setData(Uri.parse("http://www.facebook.com/pages/skinmaker/000000000000000"));
		if (v==twitter) i.setData(Uri.parse("http://twitter.com/skinmaker"));
		if (v==web) i.setData(Uri.parse("http://keyboard-skins.example"));
		if (v==remove) {
			//disable this launcher component
			PackageManager p  = getPackageManager();
			ComponentName componentName = new ComponentName(this, Main.class);
			// The flags are 0 rather than DONT_KILL_APP, so the system may stop the app once the
			// component is disabled.
			p.setComponentEnabledSetting(componentName,PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 
					0);
			
		} else startActivity(i);
	}
}
