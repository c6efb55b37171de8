/*
 * Lists two menu choices, Play and Startagain, carrying no data.
 */
package com.game.jari.fightingbirdstore;

public enum MenuAction
{
    Play, Startagain;

	private MenuAction()
	{
	}
}
