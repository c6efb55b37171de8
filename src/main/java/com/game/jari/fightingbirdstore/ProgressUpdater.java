/*
 * Copies the activity's progress into its bar, reading the value when run rather than when posted.
 */
package com.game.jari.fightingbirdstore;

class ProgressUpdater implements Runnable {
			
			final ProgressRunnable runnable;
			ProgressUpdater (ProgressRunnable progressRunnable) {
				runnable = progressRunnable;
			}
			
			public void run() {
				runnable.activity.progressBar.setProgress(runnable.activity.progress);
			}
		}
