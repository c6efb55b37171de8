package com.game.jari.fightingbirdstore;

/**
 * Runs on the UI thread and copies the current progress into the bar.
 */
class ProgressUpdater implements Runnable {
			
			final ProgressRunnable updater;
			ProgressUpdater (ProgressRunnable progressRunnable) {
				updater = progressRunnable;
			}
			
			public void run() {
				updater.activity.progressBar.setProgress(updater.activity.progress);
			}
		}
