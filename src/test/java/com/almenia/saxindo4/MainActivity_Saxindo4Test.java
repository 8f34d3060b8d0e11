/*
 * Robolectric tests that drive the activity and check what it shows and starts: the title text and
 * video URI, moving to the next title on completion, looping after a row pick, the share and store
 * intents, the back-key dialog, the share button's timed colour change, and dp conversion. They
 * also check the colour queue helper directly. Small helpers read the title and video, fire the
 * video's prepared listener, press back and check the share chooser.
 */
package com.almenia.saxindo4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainActivity_Saxindo4Test {

	/**
	 * JUnit makes a new instance for every test method, so each test starts from its own activity
	 * that setup() has taken through create, start and resume.
	 */
	private ActivityController<MainActivity_Saxindo4> controller = Robolectric.buildActivity(MainActivity_Saxindo4.class).setup();
	private MainActivity_Saxindo4 activity = controller.get();

	private String title() {
		return ((TextView) activity.findViewById(R.id.tv_message)).getText().toString();
	}

	private String video() {
		return shadowOf((VideoView) activity.findViewById(R.id.video_view1)).getVideoURIString();
	}

	/**
	 * Hands a new MediaPlayer to the prepared listener the activity set on the video view, so a
	 * test can read what the activity set on it, such as looping, or fire its completion listener.
	 */
	private MediaPlayer prepare() {
		MediaPlayer mp = new MediaPlayer();
		shadowOf((VideoView) activity.findViewById(R.id.video_view1)).getOnPreparedListener().onPrepared(mp);
		return mp;
	}

	/**
	 * The chooser must wrap a plain-text ACTION_SEND whose text is the store link, titled for
	 * sharing.
	 */
	private void assertShared(Intent chooser) {
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share SIDE TO SIDE", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals("https://play.google.com/store/apps/details?id=com.sampledev.side.to.side",
				send.getStringExtra(Intent.EXTRA_TEXT));
	}

	/**
	 * Returns the latest dialog shown so far, which is null if no dialog has been shown yet.
	 */
	private AlertDialog pressBack() {
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void launchShowsViolinAndTheList() {
		assertEquals("Title : Side To Side - Violin", title());
		assertEquals("android.resource://com.almenia.saxindo4/" + R.raw.sttvilonselo, video());
		ListView list = activity.findViewById(R.id.listView1);
		assertEquals(8, list.getAdapter().getCount());
		assertEquals("Play All", list.getAdapter().getItem(0));
	}

	@Test
	public void playAllGoesOnToTheNextTitleAndWraps() {
		// The list has 8 rows with "Play All" first, so 7 titles play in turn; seven completions
		// from Violin pass through the other six and land back on Violin, proving the wrap.
		String[] next = { "Saxophone", "Electric Guitar", "Piano Midi", "Trumpet", "Flute", "Acoustic Guitar", "Violin" };
		for (String name : next) {
			shadowOf(prepare()).invokeCompletionListener();
			assertEquals("Title : Side To Side - " + name, title());
		}
		assertEquals("android.resource://com.almenia.saxindo4/" + R.raw.sttvilonselo, video());
	}

	@Test
	public void pickingARowLoopsThatTitleAndPlayAllStartsAgain() {
		ListView list = activity.findViewById(R.id.listView1);
		// Row 3 gives Electric Guitar, the third title after Play All, so rows 1 to 7 follow the
		// play-all order.
		list.performItemClick(null, 3, 3);
		assertEquals("Title : Side To Side - Electric Guitar", title());
		assertEquals("android.resource://com.almenia.saxindo4/" + R.raw.sttelgiono, video());
		assertTrue(prepare().isLooping());
		// Choosing a row must not open any dialog.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// Row 0 restarts play-all from Violin, and a completion once more advances to the next
		// title.
		list.performItemClick(null, 0, 0);
		assertEquals("Title : Side To Side - Violin", title());
		shadowOf(prepare()).invokeCompletionListener();
		assertEquals("Title : Side To Side - Saxophone", title());
	}

	@Test
	public void shareButtonSharesTheStoreLink() {
		activity.findViewById(R.id.tv_share).performClick();
		assertShared(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void otherAppsButtonOpensTheStoreSearch() {
		ArrayList<View> found = new ArrayList<View>();
		activity.getWindow().getDecorView().findViewsWithText(found, "Other apps", View.FIND_VIEWS_WITH_TEXT);
		found.get(0).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://search?q=sampledev", intent.getDataString());
	}

	@Test
	public void backKeyAsksToExitOrShare() {
		// A key other than back opens no dialog.
		activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		AlertDialog dialog = pressBack();
		assertEquals("SIDE TO SIDE", shadowOf(dialog).getTitle());
		assertEquals("Do you want to EXIT or SHARE ?", shadowOf(dialog).getMessage());
		// The positive button shares; idling the main looper lets the click's queued work run
		// before the started intent is read.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertShared(shadowOf(activity).getNextStartedActivity());

		// The negative button exits, leaving the activity finishing.
		pressBack().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void shareButtonColourChangesEveryTwoSeconds() {
		View share = activity.findViewById(R.id.tv_share);
		int before = ((ColorDrawable) share.getBackground()).getColor();
		// Moving the looper clock on by 2000 ms lets the posted colour change run once.
		ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
		int after = ((ColorDrawable) share.getBackground()).getColor();
		assertNotEquals(before, after);

		// After destroy, a further 2000 ms must leave the colour as it was, so the repeating
		// change stops with the lifecycle.
		controller.pause().stop().destroy();
		ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
		assertEquals(after, ((ColorDrawable) share.getBackground()).getColor());
	}

	@Test
	public void popColorReturnsTheEarliestColour() {
		ArrayList<ArrayList<Integer>> colors = new ArrayList<ArrayList<Integer>>();
		ColorGenerator.pushColor(colors);
		ArrayList<Integer> first = colors.get(0);
		ColorGenerator.pushColor(colors);
		// assertSame proves pop removes the first colour pushed, not a copy, leaving one in the
		// list.
		assertSame(first, ColorGenerator.popColor(colors));
		assertEquals(1, colors.size());
		assertEquals(3, first.size());
		for (int value : first) {
			assertTrue(value >= 0 && value <= 255);
		}
	}

	@Test
	@Config(qualifiers = "xhdpi")
	public void getPixelsFromDPsUsesTheDensity() {
		// xhdpi has density 2.0, so 10 dp gives 20 pixels.
		assertEquals(20, MainActivity_Saxindo4.getPixelsFromDPs(activity, 10));
	}
}
