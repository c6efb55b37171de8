/*
 * Advances the loading activity's progress through nextCount until it reaches 6000, posting a
 * ProgressUpdater to the handler after each step.
 */
package com.game.jari.fightingbirdstore;

class ProgressRunnable implements Runnable {
			
			final LoadingActivity activity;
			ProgressRunnable (LoadingActivity loadingProgressActivity) {
				activity = loadingProgressActivity;
			}
			
			public void run() {
				while(activity.progress<6000) {
					activity.progress=activity.nextCount();
					activity.handler.post(new ProgressUpdater(this));
				}
			}
		}
