/*
 * Holds typed references to the views of the view_measurement_instructions layout: inflate expands
 * the layout and passes its root to bind, which finds thirteen required TextViews by ID. bind then
 * hands them, with the root cast to ScrollView, to the private constructor. Callers reach the
 * views through the public final fields and the root through getRoot. A missing view stops binding
 * with an exception naming the absent ID.
 */
package com.bridabex.personal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bridabex.personal.R;

public final class ViewMeasurementInstructionsBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the inflated root to ScrollView, so the layout's root element
   * must be one.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Bullet fields are declared in string order of their IDs, so textBullet10 sits between
   * textBullet1 and textBullet2; bind looks them up in the same order.
   */
  @NonNull
  public final TextView textBullet1;

  @NonNull
  public final TextView textBullet10;

  @NonNull
  public final TextView textBullet2;

  @NonNull
  public final TextView textBullet3;

  @NonNull
  public final TextView textBullet4;

  @NonNull
  public final TextView textBullet5;

  @NonNull
  public final TextView textBullet6;

  @NonNull
  public final TextView textBullet7;

  @NonNull
  public final TextView textBullet8;

  @NonNull
  public final TextView textBullet9;

  @NonNull
  public final TextView textDesc;

  @NonNull
  public final TextView textHeader;

  @NonNull
  public final TextView textNote;

  private ViewMeasurementInstructionsBinding(@NonNull ScrollView rootView,
      @NonNull TextView textBullet1, @NonNull TextView textBullet10, @NonNull TextView textBullet2,
      @NonNull TextView textBullet3, @NonNull TextView textBullet4, @NonNull TextView textBullet5,
      @NonNull TextView textBullet6, @NonNull TextView textBullet7, @NonNull TextView textBullet8,
      @NonNull TextView textBullet9, @NonNull TextView textDesc, @NonNull TextView textHeader,
      @NonNull TextView textNote) {
    this.rootView = rootView;
    this.textBullet1 = textBullet1;
    this.textBullet10 = textBullet10;
    this.textBullet2 = textBullet2;
    this.textBullet3 = textBullet3;
    this.textBullet4 = textBullet4;
    this.textBullet5 = textBullet5;
    this.textBullet6 = textBullet6;
    this.textBullet7 = textBullet7;
    this.textBullet8 = textBullet8;
    this.textBullet9 = textBullet9;
    this.textDesc = textDesc;
    this.textHeader = textHeader;
    this.textNote = textNote;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMeasurementInstructionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMeasurementInstructionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches; the parent only supplies layout parameters, and
    // attaching happens below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_measurement_instructions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a view is missing the exception comes after the root may
    // already sit in the parent.
    return bind(root);
  }

  @NonNull
  public static ViewMeasurementInstructionsBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, on a break, it still holds the ID that was not found.
    int id;
    // Each failed lookup breaks out of this labelled block; only a full set of views reaches the
    // return.
    missingId: {
      id = R.id.text_bullet1;
      TextView textBullet1 = rootView.findViewById(id);
      if (textBullet1 == null) {
        break missingId;
      }

      id = R.id.text_bullet10;
      TextView textBullet10 = rootView.findViewById(id);
      if (textBullet10 == null) {
        break missingId;
      }

      id = R.id.text_bullet2;
      TextView textBullet2 = rootView.findViewById(id);
      if (textBullet2 == null) {
        break missingId;
      }

      id = R.id.text_bullet3;
      TextView textBullet3 = rootView.findViewById(id);
      if (textBullet3 == null) {
        break missingId;
      }

      id = R.id.text_bullet4;
      TextView textBullet4 = rootView.findViewById(id);
      if (textBullet4 == null) {
        break missingId;
      }

      id = R.id.text_bullet5;
      TextView textBullet5 = rootView.findViewById(id);
      if (textBullet5 == null) {
        break missingId;
      }

      id = R.id.text_bullet6;
      TextView textBullet6 = rootView.findViewById(id);
      if (textBullet6 == null) {
        break missingId;
      }

      id = R.id.text_bullet7;
      TextView textBullet7 = rootView.findViewById(id);
      if (textBullet7 == null) {
        break missingId;
      }

      id = R.id.text_bullet8;
      TextView textBullet8 = rootView.findViewById(id);
      if (textBullet8 == null) {
        break missingId;
      }

      id = R.id.text_bullet9;
      TextView textBullet9 = rootView.findViewById(id);
      if (textBullet9 == null) {
        break missingId;
      }

      id = R.id.text_desc;
      TextView textDesc = rootView.findViewById(id);
      if (textDesc == null) {
        break missingId;
      }

      id = R.id.text_header;
      TextView textHeader = rootView.findViewById(id);
      if (textHeader == null) {
        break missingId;
      }

      id = R.id.text_note;
      TextView textNote = rootView.findViewById(id);
      if (textNote == null) {
        break missingId;
      }

      // The unchecked cast throws ClassCastException if the root is not a ScrollView.
      return new ViewMeasurementInstructionsBinding((ScrollView) rootView, textBullet1,
          textBullet10, textBullet2, textBullet3, textBullet4, textBullet5, textBullet6,
          textBullet7, textBullet8, textBullet9, textDesc, textHeader, textNote);
    }
    // Turns the first missing ID, in lookup order, into its resource name; for example, if both
    // text_bullet10 and text_bullet2 are absent, the message names text_bullet10.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
