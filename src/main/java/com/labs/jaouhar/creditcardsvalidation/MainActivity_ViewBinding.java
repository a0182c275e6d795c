/*
 * Connects MainActivity to its layout by finding the card number text, card, result text and
 * scheme icon by id and storing them in the activity's fields. It then attaches to each keypad,
 * delete, clear and validate button a click listener that forwards to addNumber, del or submit.
 * Each button view is also kept in its own field so unbind can later remove its listener. The
 * delete and clear buttons call addNumber and then del with the same view. unbind works once: it
 * drops the activity reference and nulls the activity's fields and the kept views.
 */
package com.labs.jaouhar.creditcardsvalidation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how unbind refuses a second call.
   */
  private MainActivity target;

  /**
   * Kept only so unbind can remove the listener set on it; the other button fields below serve the
   * same purpose.
   */
  private View viewZero;

  private View viewOne;

  private View viewThree;

  private View viewTwo;

  private View viewFour;

  private View viewFive;

  private View viewSix;

  private View viewSeven;

  private View viewEight;

  private View viewNine;

  private View viewDel;

  private View viewCls;

  private View viewValid;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not found or the view is not of the given class;
    // the quoted text names the field in that error.
    target.ccn = Utils.findRequiredViewAsType(source, R.id.ccn, "field 'ccn'", TextView.class);
    target.card = Utils.findRequiredViewAsType(source, R.id.card, "field 'card'", CardView.class);
    target.isValid = Utils.findRequiredViewAsType(source, R.id.isValid, "field 'isValid'", TextView.class);
    target.typeIcone = Utils.findRequiredViewAsType(source, R.id.type, "field 'typeIcone'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.zero, "method 'addNumber'");
    viewZero = view;
    // DebouncingOnClickListener ignores further clicks, on this or any other view using it, until
    // the main thread has moved past the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.addNumber(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.one, "method 'addNumber'");
    viewOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.addNumber(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.three, "method 'addNumber'");
    viewThree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.addNumber(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.two, "method 'addNumber'");
    viewTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.addNumber(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.four, "method 'addNumber'");
    viewFour = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.addNumber(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.five, "method 'addNumber'");
    viewFive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.addNumber(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.six, "method 'addNumber'");
    viewSix = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.addNumber(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.seven, "method 'addNumber'");
    viewSeven = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.addNumber(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.eight, "method 'addNumber'");
    viewEight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.addNumber(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.nine, "method 'addNumber'");
    viewNine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.addNumber(clicked);
      }
    });
    // Calls addNumber before del; addNumber has empty cases for this id, so only del changes the
    // number.
    view = Utils.findRequiredView(source, R.id.del, "method 'addNumber' and method 'del'");
    viewDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.addNumber(clicked);
        target.del(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cls, "method 'addNumber' and method 'del'");
    viewCls = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.addNumber(clicked);
        target.del(clicked);
      }
    });
    // The validate button has no field on the activity and only forwards to submit.
    view = Utils.findRequiredView(source, R.id.valid, "method 'submit'");
    viewValid = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.submit(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ccn = null;
    target.card = null;
    target.isValid = null;
    target.typeIcone = null;

    // The listeners capture the activity, so removing them stops each view from keeping it
    // reachable.
    viewZero.setOnClickListener(null);
    viewZero = null;
    viewOne.setOnClickListener(null);
    viewOne = null;
    viewThree.setOnClickListener(null);
    viewThree = null;
    viewTwo.setOnClickListener(null);
    viewTwo = null;
    viewFour.setOnClickListener(null);
    viewFour = null;
    viewFive.setOnClickListener(null);
    viewFive = null;
    viewSix.setOnClickListener(null);
    viewSix = null;
    viewSeven.setOnClickListener(null);
    viewSeven = null;
    viewEight.setOnClickListener(null);
    viewEight = null;
    viewNine.setOnClickListener(null);
    viewNine = null;
    viewDel.setOnClickListener(null);
    viewDel = null;
    viewCls.setOnClickListener(null);
    viewCls = null;
    viewValid.setOnClickListener(null);
    viewValid = null;
  }
}
