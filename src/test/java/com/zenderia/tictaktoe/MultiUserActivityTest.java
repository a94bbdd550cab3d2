/*
 * Robolectric tests of the two-player game. Each test gets a new activity in openGame. tap() turns
 * tokens such as "13" into the id btnGrid13 and clicks them in order, so a string is a sequence of
 * moves by alternating players. The controller is kept so that a test can also run the activity
 * through to destroy.
 */
package com.zenderia.tictaktoe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MultiUserActivityTest {

	private ActivityController<MultiUserActivity> controller;
	private MultiUserActivity game;

	@Before
	public void openGame() {
		controller = Robolectric.buildActivity(MultiUserActivity.class).setup();
		game = controller.get();
	}

	/** Taps the cells named by their row and column, as "11 21 12". */
	private void tap(String cells) {
		for (String cell : cells.split(" ")) {
			game.findViewById(game.getResources().getIdentifier(
					"btnGrid" + cell, "id", game.getPackageName())).performClick();
		}
	}

	private String text(int id) {
		return ((TextView) game.findViewById(id)).getText().toString();
	}

	@Test
	public void eachPlayersWinIsDeclaredAndCounted() {
		// The repeated tap on 11 must not use a turn: the moves go X 11, O 21, X 12, O 22, and 13
		// then gives X the top row. Seeing O at 22 confirms the repeated tap was ignored.
		tap("11 11 21 12 22");
		assertEquals("X", ((Button) game.findViewById(R.id.btnGrid11)).getText().toString());
		assertEquals("O", ((Button) game.findViewById(R.id.btnGrid22)).getText().toString());
		assertEquals("Playing...", text(R.id.result));
		tap("13");
		assertEquals("Congratulations! Player 1 win", text(R.id.result));
		assertEquals("Score : 1-0", text(R.id.score));
		// Once a round is won the board ignores taps, so 33 stays blank.
		tap("33");
		assertEquals("", ((Button) game.findViewById(R.id.btnGrid33)).getText().toString());

		game.findViewById(R.id.btnContinue).performClick();
		// After Continue, player 2 moves first, so 11, 21 and 31 are player 2's and column one
		// wins, making the score 1-1.
		tap("11 12 21 22 31");
		assertEquals("Congratulations! Player 2 win", text(R.id.result));
		assertEquals("Score : 1-1", text(R.id.score));

		game.findViewById(R.id.btnContinue).performClick();
		tap("22");
		// Finish is pressed mid-round, after one move has started the clock, and the controller
		// then destroys the activity to check that the clock callback was removed.
		game.findViewById(R.id.btnFinish).performClick();
		controller.pause().stop().destroy();
		// A posted Runnable is a message with what 0.
		assertFalse("the clock still runs after Finish", game.customHandler.hasMessages(0));
	}

	@Test
	public void fullBoardWithNoLineIsADraw() {
		// The moves go X 11, O 12, X 13, O 22, X 21, O 23, X 32, O 31, X 33. That gives X O X / X
		// O O / O X X, which fills the board with no row, column or diagonal of one mark.
		tap("11 12 13 22 21 23 32 31 33");
		assertEquals("Draw", text(R.id.result));
		assertEquals("Score : 0-0", text(R.id.score));
		game.findViewById(R.id.btnFinish).performClick();
		assertTrue(game.isFinishing());
	}
}
