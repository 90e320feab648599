/*
 * Checks the exit dialog that SDK.exit builds over a plain activity, with its exit and more lists
 * set through parseAppJson. setUp clears the static SDK.isOpened and picks the second dialog style
 * before each test. SDK.exit returns null while a dialog is open, and isOpened clears only when
 * the dismiss listener has run, so click idles the main looper after every press. The tests cover
 * no apps, two apps out of three rotating, market links with nothing to handle them, and the form
 * of SDK.exit that takes listeners.
 */
package com.telvano.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.widget.TextView;

import com.dorbenor.zombiefigher.R;
import com.telvano.utils.moreexchange.MoreGamesActivity;
import com.telvano.utils.ui.MoreClickListener;
import com.telvano.utils.ui.OnCancelListener;
import com.telvano.utils.ui.OnExitListener;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class ExitDialogTest {

	Activity activity;
	GameApplication app;

	@Before
	public void setUp() {
		SDK.isOpened = false;
		SDK.dialogStyle = DialogStyle.secondStyle;
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		app = (GameApplication) activity.getApplication();
	}

	View view(Dialog dialog, int id) {
		return dialog.findViewById(id);
	}

	// the dismiss listener runs from the main looper
	void click(Dialog dialog, int id) {
		view(dialog, id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	String names(Dialog dialog) {
		return ((TextView) view(dialog, R.id.game_name)).getText().toString()
				+ ((TextView) view(dialog, R.id.game_name1)).getText();
	}

	@Test
	public void withoutAppsNoCloses() {
		app.parseAppJson("{}");
		Dialog dialog = SDK.exit(activity);
		assertTrue(dialog.isShowing());
		assertEquals(View.GONE, view(dialog, R.id.wrapper).getVisibility());
		// no more games: nothing for "more" to open
		assertEquals(View.GONE, view(dialog, R.id.more).getVisibility());
		// A second call while the first dialog is still showing gives null.
		assertNull(SDK.exit(activity));
		click(dialog, R.id.no);
		assertFalse(dialog.isShowing());
		assertFalse(SDK.isOpened);
		assertTrue(SDK.exit(activity).isShowing());
	}

	@Test
	public void withAppsShowsTwoAndOpensThem() {
		SDK.dialogStyle = DialogStyle.normal;
		app.parseAppJson("{'exit':[{'name':'A','desc':'a','action':'http://a.example/'},"
				+ "{'name':'B','desc':'b','action':'http://b.example/'},{'name':'C','action':'http://c.example/'}],"
				+ "'more':[{'name':'M','action':'http://m.example/'}]}");
		Dialog dialog = SDK.exit(activity);
		String shown = names(dialog);
		click(dialog, R.id.layout1);
		assertFalse(dialog.isShowing());
		assertEquals("http://" + shown.toLowerCase().charAt(1) + ".example/",
				shadowOf(activity).getNextStartedActivity().getDataString());

		// two apps a dialog, round the list (the rotation is kept across tests)
		dialog = SDK.exit(activity);
		shown += names(dialog);
		click(dialog, R.id.no);
		dialog = SDK.exit(activity);
		shown += names(dialog);
		// Three dialogs show six names that must be a run of the repeating ABC, such as "BCABCA";
		// the starting point is not asserted because it carries over from earlier tests.
		assertTrue(shown, "ABCABCABC".contains(shown));
		click(dialog, R.id.more);
		assertEquals(MoreGamesActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		dialog = SDK.exit(activity);
		click(dialog, R.id.yes);
		assertTrue(activity.isFinishing());
		// ShadowProcess records the kill instead of ending the test JVM.
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void marketLinkWithoutAStoreOpensNothing() {
		SDK.dialogStyle = DialogStyle.normal;
		app.parseAppJson("{'exit':[{'name':'A','action':'market://details?id=a'},{'name':'B','action':'market://details?id=b'}]}");
		// With this on, the shadow throws ActivityNotFoundException for an intent that nothing
		// resolves, as a device without a store would.
		shadowOf(app).checkActivities(true);
		Dialog dialog = SDK.exit(activity);
		click(dialog, R.id.layout);
		assertFalse(dialog.isShowing());
		dialog = SDK.exit(activity);
		click(dialog, R.id.layout1);
		assertFalse(dialog.isShowing());
		// Both buttons close the dialog without starting anything, and the activity keeps running.
		assertFalse(activity.isFinishing());
	}

	@Test
	public void secondFormTellsItsListeners() {
		app.parseAppJson("{'exit':[{'name':'A','action':'http://a.example/'}],'more':[{'name':'M'}]}");
		final List<String> told = new ArrayList<String>();
		OnExitListener onExit = new OnExitListener() {
			public void onExitEvent() {
				told.add("exit");
			}
		};
		OnCancelListener onCancel = new OnCancelListener() {
			public void onCancelEvent() {
				told.add("cancel");
			}
		};
		MoreClickListener onMore = new MoreClickListener() {
			public void onMoreClick() {
				told.add("more");
			}
		};
		Dialog dialog = SDK.exit(activity, onExit, onCancel, true, true, onMore, false);
		// In this form the wrapper stays hidden although one exit app is listed.
		assertEquals(View.GONE, view(dialog, R.id.wrapper).getVisibility());
		click(dialog, R.id.ok);
		click(SDK.exit(activity, onExit, onCancel, true, true, onMore, true), R.id.more);
		click(SDK.exit(activity, onExit, onCancel, true, true, onMore, true), R.id.yes);
		// ok tells the cancel listener, more the more listener and yes the exit listener, each
		// exactly once and in that order.
		assertEquals("[cancel, more, exit]", told.toString());
		// With two false flags and no more listener, the more button is hidden.
		assertEquals(View.GONE, view(SDK.exit(activity, onExit, onCancel, false, false, null, true), R.id.more).getVisibility());
		assertFalse(activity.isFinishing());
	}
}
