package com.stone.secure.module.me;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.stone.secure.Waits;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Reads and drives the rewards screens the way a user sees them. */
public final class Screens {
    private Screens() {
    }

    /** The texts of the visible TextViews under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /**
     * Taps the view. ButterKnife's click listeners ignore a tap until the main looper has run the
     * previous tap's re-enable, as between two taps of a user; a test that ended right after a
     * tap leaves that re-enable undone (its flag is static), so it is set here.
     */
    public static void tap(View view) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    public static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /** Waits until the screen shows the text. */
    public static void waitText(Activity activity, String text) {
        Waits.until("\"" + text + "\" on " + activity.getClass().getSimpleName(), 10000, () -> texts(activity).contains(text));
    }

    /** Waits until some text on the screen holds the part. */
    public static void waitTextPart(Activity activity, String part) {
        Waits.until("\"" + part + "\" on " + activity.getClass().getSimpleName(), 10000,
                () -> texts(activity).stream().anyMatch(t -> t.contains(part)));
    }

    /** Waits until the list holds at least this many rows, and returns the row view at position. */
    public static View row(RecyclerView list, int position) {
        Waits.until("row " + position, 10000, () -> {
            if (list.getAdapter() == null || list.getAdapter().getItemCount() <= position) return false;
            list.scrollToPosition(position);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The dialog on screen now, as its texts. */
    public static List<String> dialogTexts() {
        return ShadowDialog.getLatestDialog() == null ? new ArrayList<>() : texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /** Builds the screen the activity started last. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + intent);
        }
        return Robolectric.buildActivity(expected, intent).setup().get();
    }
}
