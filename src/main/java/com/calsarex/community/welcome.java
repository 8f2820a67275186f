/*
 * Entry screen: locks to portrait, shows a random background image, and tints the overlay and both
 * buttons with one shared colour. If the SDK already has a current user, it forwards to
 * MainActivity and closes. Otherwise the click handlers open a web page or move on to
 * MainActivity.
 */
package com.calsarex.community;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.salesforce.androidsdk.accounts.UserAccount;
import com.salesforce.androidsdk.accounts.UserAccountManager;

import java.util.Random;

public class welcome extends Activity {

    private Button login, info;
    private String token, url, instanceURL;
    private int oslercolor = Color.argb(255,41,147,209);
    private UserAccount creds;
    private ImageView  blueTransparent, base;


    @Override
    public void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);

        setContentView(R.layout.welcome);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Runs after setContentView because it looks up a view in the inflated layout.
        setBackGroundImage();

        blueTransparent = findViewById(R.id.imageView);

        blueTransparent.setBackgroundColor(oslercolor);

        info = findViewById(R.id.info_button);
        login = findViewById(R.id.login_button);

        info.setTextColor(oslercolor);
        login.setTextColor(oslercolor);

        // check if credentials exist. Go to main activity if there are.
        if ( hasCredentials() ) {
            // finish() takes this screen off the back stack, so Back from MainActivity will not
            // return here.
            Intent i = new Intent(this, MainActivity.class);
            i.addCategory(Intent.CATEGORY_DEFAULT);
            startActivity(i);
            finish();
        }

    }

    public void setBackGroundImage() {

        base = findViewById(R.id.backgroundView);

        Random random = new Random();
        // nextInt(6) gives 0 to 5, so x is 1 to 6. For example, 0 becomes 1 and shows the first
        // image.
        int x = random.nextInt(6) + 1;

        switch(x){
            case 1: base.setImageResource(R.drawable.osler_student); break;
            case 2: base.setImageResource(R.drawable.osler_consultant); break;
            case 3: base.setImageResource(R.drawable.osler_nurse);  break;
            case 4: base.setImageResource(R.drawable.osler_trainee); break;
            case 5: base.setImageResource(R.drawable.osler_resident); break;
            case 6: base.setImageResource(R.drawable.osler_paramedic); break;
            default: base.setImageResource(R.drawable.osler_paramedic); break;
        }

    }

    // check for credentials
    public boolean hasCredentials() {

        // Also stores the user in creds; null means no account is signed in.
        creds = UserAccountManager.getInstance().getCurrentUser();
        return creds != null;

    }

    public void onInformationClicked(View v) {

        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.acme.example"));
        startActivity(browserIntent);

    }

    /**
     * Same hand-off as the signed-in path in onCreate, finishing this screen as well.
     */
    public void onLoginClicked( View v) {

        Intent i = new Intent(this, MainActivity.class);
        i.addCategory(Intent.CATEGORY_DEFAULT);
        startActivity(i);
        finish();

    }

}
