/*
 * Binds HomeActivity's fourteen annotated view fields. inject looks up each id through the
 * ButterKnife Finder and casts it to the field's type. Most are ImageView; the buttons are Button;
 * dialog and jihuo are RelativeLayout containers; t1 and toast are TextView. reset nulls the same
 * fourteen fields. HomeActivity.onCreate reaches inject through ButterKnife.inject after
 * setContentView, and its listeners assume every field is non-null afterwards.
 */
package dalravia;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanozo.jlcdjr.R;

public class HomeActivity$$ViewInjector {
  /**
   * Every lookup is required, and the quoted string names the field. A wrong widget type in
   * activity_home makes the matching cast throw ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, HomeActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.download, "field 'download'");
    target.download = (ImageView) view;
    view = finder.findRequiredView(source, R.id.book1, "field 'book1'");
    target.book1 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.book2, "field 'book2'");
    target.book2 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.lock, "field 'lock'");
    target.lock = (ImageView) view;
    view = finder.findRequiredView(source, R.id.dialogbg, "field 'dialogbg'");
    target.dialogbg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = (ImageView) view;
    view = finder.findRequiredView(source, R.id.downloadbutton, "field 'downloadbutton'");
    target.downloadbutton = (Button) view;
    // dialog and jihuo are containers whose visibility HomeActivity toggles to show or hide whole
    // panels.
    view = finder.findRequiredView(source, R.id.dialog, "field 'dialog'");
    target.dialog = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.t1, "field 't1'");
    target.t1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.book3, "field 'book3'");
    target.book3 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.lijiyuedu, "field 'lijiyuedu'");
    target.lijiyuedu = (Button) view;
    view = finder.findRequiredView(source, R.id.jihuo, "field 'jihuo'");
    target.jihuo = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.toast, "field 'toast'");
    target.toast = (TextView) view;
    view = finder.findRequiredView(source, R.id.jihuobackground, "field 'jihuobackground'");
    target.jihuobackground = (ImageView) view;
  }

  /**
   * Releases the view references after binding ends.
   */
  public static void reset(HomeActivity target) {
    target.download = null;
    target.book1 = null;
    target.book2 = null;
    target.lock = null;
    target.dialogbg = null;
    target.img = null;
    target.downloadbutton = null;
    target.dialog = null;
    target.t1 = null;
    target.book3 = null;
    target.lijiyuedu = null;
    target.jihuo = null;
    target.toast = null;
    target.jihuobackground = null;
  }
}
