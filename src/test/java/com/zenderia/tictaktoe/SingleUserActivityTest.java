/*
 * Robolectric tests of the game against the computer. board() sets up a position by writing marks
 * straight into the grid buttons, and one real click then makes the activity play the user's X and
 * the computer's reply. The tests therefore rely on the game reading the board from the buttons'
 * text. marks() reads the grid back row by row as nine characters, with '.' for a blank.
 */
package com.zenderia.tictaktoe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SingleUserActivityTest {

	private ActivityController<SingleUserActivity> controller;
	private SingleUserActivity game;

	@Before
	public void openGame() {
		controller = Robolectric.buildActivity(SingleUserActivity.class).setup();
		game = controller.get();
	}

	/**
	 * Rows and columns both run from 1 to 3, so cell(2, 3) is btnGrid23.
	 */
	private Button cell(int row, int col) {
		return (Button) game.findViewById(game.getResources().getIdentifier(
				"btnGrid" + row + col, "id", game.getPackageName()));
	}

	/** Lays out marks row by row, '.' for a blank, as earlier moves would have left them. */
	private void board(String marks) {
		for (int i = 0; i < 9; i++) {
			char mark = marks.charAt(i);
			// Index i maps to row i / 3 + 1 and column i % 3 + 1, so i = 5 goes to btnGrid23; any
			// character other than X or O clears the cell.
			cell(i / 3 + 1, i % 3 + 1).setText(mark == 'X' ? "X" : mark == 'O' ? "O" : "");
		}
	}

	private String marks() {
		StringBuilder marks = new StringBuilder();
		for (int i = 0; i < 9; i++) {
			CharSequence text = cell(i / 3 + 1, i % 3 + 1).getText();
			marks.append(text.length() == 0 ? "." : text);
		}
		return marks.toString();
	}

	private String text(int id) {
		return ((TextView) game.findViewById(id)).getText().toString();
	}

	@Test
	public void playerWinsThenContinueClearsTheRoundAndKeepsTheScore() {
		RelativeLayout main = (RelativeLayout) game.findViewById(R.id.main);
		// The view count before the win lets the test see the one view a win adds and check that
		// Continue removes it again.
		int views = main.getChildCount();
		board("XX.......");
		cell(1, 3).performClick();
		assertEquals("Congratulations! You win", text(R.id.result));
		assertEquals("Score : 1-0", text(R.id.score));
		assertEquals(views + 1, main.getChildCount());
		// After a win neither the click nor a computer reply changes the board.
		cell(2, 1).performClick();
		assertEquals("XXX......", marks());

		game.findViewById(R.id.btnContinue).performClick();
		assertEquals(".........", marks());
		assertEquals("Play Again", text(R.id.result));
		assertEquals("00:00", text(R.id.timer));
		assertEquals(views, main.getChildCount());
		assertEquals("Score : 1-0", text(R.id.score));
		game.findViewById(R.id.btnFinish).performClick();
		assertTrue(game.isFinishing());
	}

	@Test
	public void computerCompletesItsOwnLineBeforeBlocking() {
		board("OO.XX....");
		// The user plays 33, and the computer could block the middle row at 23 or finish its own
		// top row at 13. It must choose 13, which gives OOOXX...X and a loss for the user.
		cell(3, 3).performClick();
		assertEquals("OOOXX...X", marks());
		assertEquals("You Lose!Computer Win", text(R.id.result));
		assertEquals("Score : 0-1", text(R.id.score));
	}

	@Test
	public void computerBlocksTwoInALineElsePlaysABlankCell() {
		cell(2, 2).performClick();
		assertEquals("Playing...", text(R.id.result));
		// A first move in the centre must get exactly one O back, wherever it goes; a second tap
		// on the taken centre must add nothing.
		assertEquals(1, marks().replaceAll("[^O]", "").length());
		cell(2, 2).performClick();
		assertEquals(1, marks().replaceAll("[^O]", "").length());

		game.findViewById(R.id.btnContinue).performClick();
		board("X........");
		// X at 11 and 12 leaves the top row one move from a win, so the computer must put its O at
		// 13.
		cell(1, 2).performClick();
		assertEquals("XXO......", marks());
		assertEquals("Playing...", text(R.id.result));
		game.findViewById(R.id.btnFinish).performClick();
		controller.pause().stop().destroy();
		// A posted Runnable is a message with what 0.
		assertFalse("the clock still runs after Finish", game.customHandler.hasMessages(0));
	}

	@Test
	public void fullBoardWithNoLineIsADraw() {
		// Playing 33 fills the board as XOX / XOO / OXX, with no line, so the computer has no move
		// and the round is a draw.
		board("XOXXOOOX.");
		cell(3, 3).performClick();
		assertEquals("Draw", text(R.id.result));
		assertEquals("Score : 0-0", text(R.id.score));
	}
}
