package ma.tyltnlwm.twitter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.ByteArrayInputStream;

import ma.tyltnlwm.can.Utils;
import ma.tyltnlwm.cupafrica2017.R;
import twitter4j.StatusUpdate;
import twitter4j.Twitter;
import twitter4j.TwitterFactory;

/**
 * Shows the picture of a match row and posts it to Twitter with the text typed under it.
 */
public class MainActivity extends Activity {

	private byte[] image;
	private EditText text;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.twitter_post);
		// The PNG comes in a Bundle stored under the same key as the bytes.
		image = getIntent().getBundleExtra("twitter_image").getByteArray("twitter_image");
		((ImageView) findViewById(R.id.twitterImage)).setImageBitmap(BitmapFactory.decodeByteArray(image, 0, image.length));
		text = (EditText) findViewById(R.id.twitterText);
		Button send = (Button) findViewById(R.id.twitterSend);
		send.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (Utils.isConnected(v.getContext())) {
					new PostTask().execute(text.getText().toString());
				} else {
					AlertDialog alertDialog = new AlertDialog.Builder(MainActivity.this).create();
					alertDialog.setTitle(getResources().getString(R.string.alert_info));
					alertDialog.setMessage(getResources().getString(R.string.alert_internet));
					alertDialog.setIcon(R.drawable.alerticone);
					alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							return;
						}
					});
					alertDialog.show();
				}
			}
		});
	}

	private class PostTask extends AsyncTask<String, Void, Boolean> {
		@Override
		protected Boolean doInBackground(String... status) {
			try {
				Twitter twitter;
				synchronized (Utils.class) {
					twitter = new TwitterFactory(Utils.getTwitterConfig().build()).getInstance();
					// A configuration builder builds once: the next post gets a new one.
					Utils.cb = null;
				}
				StatusUpdate update = new StatusUpdate(status[0]);
				update.setMedia("match.png", new ByteArrayInputStream(image));
				twitter.updateStatus(update);
				return true;
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		}

		@Override
		protected void onPostExecute(Boolean sent) {
			Toast.makeText(MainActivity.this, sent ? "Tweet sent" : "Tweet not sent", Toast.LENGTH_LONG).show();
		}
	}
}
