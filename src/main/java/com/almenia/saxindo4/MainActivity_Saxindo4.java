/*
 * Runs a single-screen video player for seven bundled recordings of the same song, with banner,
 * native and interstitial ads and a share button whose background color cycles. onCreate starts
 * "Play All" mode through playAll, which chains each finished title to the next using nomorJudul2.
 * A list tap goes through onItemClick to playSaxo, which plays one title on a loop instead. The
 * listClick flag is shared between the list, the back key and the interstitial's close callback,
 * and decides whether closing the ad leads to the exit dialog. Two self-reposting runnables fill
 * and drain the colors list that tints tv_share.
 */
package com.almenia.saxindo4;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.VideoOptions;

import java.util.ArrayList;

public class MainActivity_Saxindo4 extends Activity implements AdapterView.OnItemClickListener {

	private static int previousSelectedPosition = -1;

	private VideoView myVideoView1;
	private MediaController mediaControls1;
	private TextView tv_message;
	private Button tv_share;
	/**
	 * Set to true by a list tap and to false by the back key; the interstitial's onAdClosed reads
	 * it, so only an ad opened by back ends in the exit dialog.
	 */
	private boolean listClick;

	/**
	 * Stays 0 in this class, so every prepared video seeks to the start and plays rather than
	 * pausing.
	 */
	private int positionVideo = 0;

	/**
	 * nomorJudul is the title picked or started; nomorJudul2 is the title playAll will load when
	 * the current one completes.
	 */
	private int nomorJudul, nomorJudul2;

	private String judulSaxo;
	private String judulSaxo2;

	private Handler handler = new Handler();

	float posisiX = 0;

	private Drawable[] backgrounds = new Drawable[3];

	// ----MeScreen----//
	private LinearLayout layoutInduk;
	private Animation animSlide;
	private TextView tvCLicked;

	// -----BelajarKeyboard-----//
	ListView lv;

	// -----MeScreen----//
	private int widthLayar;

	/**
	 * One interstitial serves both list taps and the back key; it is reloaded after each close.
	 */
	private InterstitialAd mInterstitialAd;

	// -----MeScreen----//
	private AdView mAdView;

	private AdView mAdView2;

	private AdView mAdView3;

	/**
	 * Row index equals the title number used by playSaxo and playAll; row 0 maps to Play All.
	 */
	String[] values = new String[] { "Play All", "1. Violin", "2. Saxophone",
			"3. Electric guitar", "4. Piano Midi", "5. Trumpet", "6. Flute",
			"7. Acoustic guitar" };

	/**
	 * Delay in milliseconds between runs of each color runnable.
	 */
	int timeInterval = 2000;

	// Color Generator
	ArrayList<ArrayList<Integer>> colors = new ArrayList<ArrayList<Integer>>();
	/**
	 * Holds the current RGB triple; get(0), get(1) and get(2) are used as red, green and blue.
	 */
	ArrayList<Integer> color = new ArrayList<Integer>();

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_saxindo4);
		// Keeps the display awake while a video plays.
		getWindow().addFlags(
				android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		nomorJudul = 0;

		NativeExpressAdView adView = findViewById(R.id.adView);
		
		AdRequest request = new AdRequest.Builder().build();
		adView.loadAd(request);
		// The native ad's video starts muted.
		adView.setVideoOptions(new VideoOptions.Builder()
				.setStartMuted(true).build());

		// Create an ad.
		mInterstitialAd = new InterstitialAd(getApplicationContext());
		mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

		// Begin loading your interstitial.
		if (!mInterstitialAd.isLoaded()) {
			// Loading begins at once so an ad may be ready by the first list tap or back press.
			requestNewInterstitial();
		}

		// A shown interstitial is not shown again, so a fresh one is requested on every close.
		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				requestNewInterstitial();
				// Closing the ad opened by the back key leads to the exit dialog
				if (!listClick) {
					showDialogFinish();
				}
			}
		});

		// ------- BANNER ADMOBE---------//
		mAdView = findViewById(R.id.ad_view);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		mAdView2 = findViewById(R.id.ad_view2);
		AdRequest adRequest2 = new AdRequest.Builder().build();
		mAdView2.loadAd(adRequest2);

		tv_message = findViewById(R.id.tv_message);
		myVideoView1 = findViewById(R.id.video_view1);

		// Startup goes straight into Play All from title 1, which matches row 0 being checked
		// below.
		nomorJudul = 1;
		playAll(nomorJudul);
		tv_message.setText("Title : Side To Side - Violin");

		// ----BelajarKeyboard----//
		lv = findViewById(R.id.listView1);
		lv.setAdapter(new ArrayAdapter(this, R.layout.list_row,
				R.id.textView1, values));
		lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		// Row 0 is Play All, the mode onCreate just started.
		lv.setItemChecked(0, true);
		lv.setOnItemClickListener(this);

		tv_share = findViewById(R.id.tv_share);

		// One color is pushed before popping so tv_share has a color before the runnables first
		// run.
		ColorGenerator.pushColor(colors);
		color = ColorGenerator.popColor(colors);
		tv_share.setBackgroundColor(Color.rgb(color.get(0), color.get(1),
				color.get(2)));

		// Both loops start on the next main-thread pass and then repost themselves every
		// timeInterval.
		pushColorHandler.postDelayed(pushColorRunnable, 0);
		popColorAndUpdateHandler.postDelayed(popColorAndUpdateRunnable, 0);
	}

	/**
	 * Position is used directly as the title number, so row 3 loads title 3 and row 0 restarts
	 * Play All from title 1. listClick is set so that closing the ad leaves playback running
	 * rather than opening the exit dialog.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		lv.setItemChecked(position, true);
		nomorJudul = position;
		playSaxo(nomorJudul);

		listClick = true;
		if (mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		}
	}

	/**
	 * Converts dp to pixels with the screen density; for example 16 dp at density 2.0 gives 32 px,
	 * and the cast drops any fraction.
	 */
	public static int getPixelsFromDPs(Activity activity, int dps) {
		Resources r = activity.getResources();
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				dps, r.getDisplayMetrics());
	}

	/**
	 * Sends a store link as plain text through a chooser; the View parameter is not used.
	 */
	public void share(View view) {
		Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);
		sendIntent
				.putExtra(
						Intent.EXTRA_TEXT,
						"https://play.google.com/store/apps/details?id=com.sampledev.side.to.side");
		sendIntent.setType("text/plain");
		startActivity(Intent.createChooser(sendIntent, "Share SIDE TO SIDE"));
	}

	/**
	 * Opens a market search URI, which needs an app on the device that handles it.
	 */
	public void otherApps(View v) {
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse("market://search?q=sampledev"));
		startActivity(i);

	}

	private void requestNewInterstitial() {
		AdRequest adRequest = new AdRequest.Builder().build();

		mInterstitialAd.loadAd(adRequest);
	}

	/**
	 * Plays one title on a loop. Title 0 hands over to playAll from title 1 instead, and a number
	 * outside 1 to 7 leaves the current video in place.
	 */
	public void playSaxo(int judul) {
		if (judul == 0) {
			nomorJudul = 1;
			playAll(nomorJudul);
		} else {
			// The controller is created once and shared with playAll.
			if (mediaControls1 == null) {
				mediaControls1 = new MediaController(MainActivity_Saxindo4.this);
			}
			// Any exception thrown while setting the source is dropped and playback setup
			// continues below.
			try {
				mediaControls1.setAnchorView(myVideoView1);
				myVideoView1.setMediaController(mediaControls1);

				switch (judul) {

				case 1:
					myVideoView1
							.setVideoURI(Uri
									.parse("android.resource://"
											+ getPackageName()
											+ "/"
											+ R.raw.sttvilonselo));
					
					tv_message.setText("Title : Side To Side - Violin");
					break;
				case 2:
					myVideoView1
							.setVideoURI(Uri
									.parse("android.resource://"
											+ getPackageName()
											+ "/"
											+ R.raw.sttsaxopono));
					
					tv_message.setText("Title : Side To Side - Saxophone");
					break;
				case 3:
					myVideoView1
							.setVideoURI(Uri
									.parse("android.resource://"
											+ getPackageName()
											+ "/"
											+ R.raw.sttelgiono));
					
					tv_message.setText("Title : Side To Side - Electric Guitar");
					break;
				case 4:
					myVideoView1
							.setVideoURI(Uri
									.parse("android.resource://"
											+ getPackageName()
											+ "/"
											+ R.raw.sttmidionselo));
					
					tv_message.setText("Title : Side To Side - Piano Midi");
					break;
				case 5:
					myVideoView1
							.setVideoURI(Uri
									.parse("android.resource://"
											+ getPackageName()
											+ "/"
											+ R.raw.sttsongmar));
					
					tv_message.setText("Title : Side To Side - Trumpet");
					break;
				case 6:
					myVideoView1
							.setVideoURI(Uri
									.parse("android.resource://"
											+ getPackageName()
											+ "/"
											+ R.raw.sttsrnselo));
					
					tv_message.setText("Title : Side To Side - Flute");
					break;
				case 7:
					myVideoView1
							.setVideoURI(Uri
									.parse("android.resource://"
											+ getPackageName()
											+ "/"
											+ R.raw.sttaconoselo));
					
					tv_message.setText("Title : Side To Side - Acoustic Guitar");
					break;
				default:
					break;
				}

			} catch (Exception ex) {
			}

			myVideoView1.requestFocus();
			
			// This listener replaces the one set by playAll, so no completion chaining is
			// installed and looping takes over.
			myVideoView1.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

				@Override
				public void onPrepared(MediaPlayer mp) {
					// Looping keeps the chosen title repeating until another is picked.
					mp.setLooping(true);
					myVideoView1.seekTo(positionVideo);
					if (positionVideo == 0) {
						myVideoView1.start();
					} else {
						myVideoView1.pause();
					}
				}
			});
		}
	}

	/**
	 * Plays title judul and records its successor in nomorJudul2. When it finishes, the completion
	 * listener calls playAll again with that successor. For example, title 6 sets nomorJudul2 to
	 * 7, and title 7 sets it to 1, so the sequence repeats forever.
	 */
	public void playAll(int judul) {

		if (mediaControls1 == null) {
			mediaControls1 = new MediaController(MainActivity_Saxindo4.this);
		}

		try {
			mediaControls1.setAnchorView(myVideoView1);
			myVideoView1.setMediaController(mediaControls1);

			// nomorJudul2 holds the next title, wrapping from the last to the first
			switch (judul) {

			case 1:
				nomorJudul2 = 2;
				myVideoView1
						.setVideoURI(Uri.parse("android.resource://"
								+ getPackageName() + "/" + R.raw.sttvilonselo));
				tv_message.setText("Title : Side To Side - Violin");
				break;
			case 2:
				nomorJudul2 = 3;
				myVideoView1
						.setVideoURI(Uri.parse("android.resource://"
								+ getPackageName() + "/" + R.raw.sttsaxopono));
				tv_message.setText("Title : Side To Side - Saxophone");
				break;
			case 3:
				nomorJudul2 = 4;
				myVideoView1
						.setVideoURI(Uri.parse("android.resource://"
								+ getPackageName() + "/" + R.raw.sttelgiono));
				tv_message.setText("Title : Side To Side - Electric Guitar");
				break;
			case 4:
				nomorJudul2 = 5;
				myVideoView1
						.setVideoURI(Uri.parse("android.resource://"
								+ getPackageName() + "/" + R.raw.sttmidionselo));
				tv_message.setText("Title : Side To Side - Piano Midi");
				break;
			case 5:
				nomorJudul2 = 6;
				myVideoView1
						.setVideoURI(Uri.parse("android.resource://"
								+ getPackageName() + "/" + R.raw.sttsongmar));
				tv_message.setText("Title : Side To Side - Trumpet");
				break;
			case 6:
				nomorJudul2 = 7;
				myVideoView1
						.setVideoURI(Uri.parse("android.resource://"
								+ getPackageName() + "/" + R.raw.sttsrnselo));
				tv_message.setText("Title : Side To Side - Flute");
				break;
			case 7:
				nomorJudul2 = 1;
				myVideoView1
						.setVideoURI(Uri.parse("android.resource://"
								+ getPackageName() + "/" + R.raw.sttaconoselo));
				tv_message.setText("Title : Side To Side - Acoustic Guitar");
				break;
			default:
				break;
			}

		} catch (Exception ex) {
		}

		myVideoView1.requestFocus();
		// Installed again on each call because every new source is prepared anew.
		myVideoView1.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

			@Override
			public void onPrepared(MediaPlayer mp) {
				myVideoView1.seekTo(positionVideo);
				if (positionVideo == 0) {
					myVideoView1.start();
				} else {
					myVideoView1.pause();
				}
				// The chain is attached inside onPrepared, so it holds only for a video started in
				// Play All mode.
				mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

					@Override
					public void onCompletion(MediaPlayer mp) {
						playAll(nomorJudul2);
					}
				});
			}
		});
	}

	/**
	 * Banners are paused before the activity itself pauses.
	 */
	@Override
	public void onPause() {
		if (mAdView != null) {
			mAdView.pause();
		}
		if (mAdView2 != null) {
			mAdView2.pause();
		}
		super.onPause();
	}

	/**
	 * Banners resume only after the activity has resumed.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (mAdView != null) {
			mAdView.resume();
		}
		if (mAdView2 != null) {
			mAdView2.resume();
		}

	}

	/**
	 * Banners are destroyed before the activity is torn down.
	 */
	@Override
	public void onDestroy() {
		if (mAdView != null) {
			mAdView.destroy();
		}

		if (mAdView2 != null) {
			mAdView2.destroy();
		}
		// A null token removes every pending post, which stops both color loops from touching
		// tv_share after destruction.
		pushColorHandler.removeCallbacksAndMessages(null);
		popColorAndUpdateHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	/**
	 * Back shows the interstitial when one is loaded, and its close then opens the exit dialog;
	 * with no ad loaded the dialog opens directly.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			listClick = false;
			if (mInterstitialAd.isLoaded()) {
				mInterstitialAd.show();
			} else {
				showDialogFinish();
			}

		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * SHARE closes the dialog and opens the share chooser. EXIT finishes the activity. Because the
	 * dialog is cancelable, dismissing it does neither.
	 */
	private void showDialogFinish() {
		AlertDialog.Builder builder1 = new AlertDialog.Builder(this,
				R.style.AlertDialogStyle);
		builder1.setTitle("SIDE TO SIDE");
		builder1.setMessage("Do you want to EXIT or SHARE ?");
		builder1.setCancelable(true);
		builder1.setPositiveButton("SHARE",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
						share2();
					}
				});

		builder1.setNegativeButton("EXIT",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						finish();
					}
				});

		builder1.create().show();
	}

	/**
	 * Same share as share(View), without a View so the dialog button can call it.
	 */
	private void share2() {
		Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);
		sendIntent
				.putExtra(
						Intent.EXTRA_TEXT,
						"https://play.google.com/store/apps/details?id=com.sampledev.side.to.side");
		sendIntent.setType("text/plain");
		startActivity(Intent.createChooser(sendIntent, "Share SIDE TO SIDE"));
	}

	/**
	 * Every 2000 ms with the default interval, one more color is pushed onto colors.
	 */
	Handler pushColorHandler = new Handler();
	Runnable pushColorRunnable = new Runnable() {
		@Override
		public void run() {
			ColorGenerator.pushColor(colors);
			pushColorHandler.postDelayed(this, timeInterval);
		}
	};

	Handler popColorAndUpdateHandler = new Handler();
	/**
	 * Pops the next color and applies it to tv_share, then reposts itself through
	 * pushColorHandler, which onDestroy also clears.
	 */
	Runnable popColorAndUpdateRunnable = new Runnable() {
		@Override
		public void run() {
			color = ColorGenerator.popColor(colors);
			
			tv_share.setBackgroundColor(Color.rgb(color.get(0), color.get(1),
				color.get(2)));
			pushColorHandler.postDelayed(this, timeInterval);
		}
	};
}
