/*
 * Moves game requests for toasts, dialogs and web links onto the Android UI thread by posting each
 * one as a Runnable to a Handler.
 */
package net.zalnoren.shediao91;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.widget.Toast;

public class ActionResolverAndroid implements ActionResolver {

	private Handler handler;
	private Activity context;
	
	public ActionResolverAndroid(Activity context){
		this.context = context;
		// A Handler built with no Looper binds to the thread that runs this constructor, and
		// posted work runs there. GameActivity creates this object in onCreate, which runs on the
		// UI thread.
		this.handler = new Handler();
	}


	@Override
	public void showToast(final String text, final int duration) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
			}
		});
	}


	@Override
	public void showAlertDlg(final String title, final String message, final String lBstr,final String rBstr,
			final DialogInterface.OnClickListener lBclick) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				builder.setTitle(title)
					.setMessage(message);
				if(lBstr != null){
					// Both buttons get the same listener, so the listener must tell them apart by
					// the button id it is passed.
					builder.setPositiveButton(lBstr, lBclick);
				}
				if(rBstr != null){
					builder.setNegativeButton(rBstr, lBclick);
				}
				AlertDialog dlg = builder.create();
				dlg.show();
			}
		});
	}


	@Override
	public void playVideo(int vid) {
	}


	@Override
	public void openUri(final String url) {
		handler.post(new Runnable() {
			
			@Override
			public void run() {
				Uri uri = Uri.parse(url);
				Intent it = new Intent(Intent.ACTION_VIEW, uri);
				// Catching ActivityNotFoundException keeps the app from crashing when no app can
				// view the URL; nothing is shown in that case.
				try {
				    context.startActivity(it);
				} catch (ActivityNotFoundException e) {
				}
			}
		});
	}
	
	

}
