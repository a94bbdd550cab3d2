/*
 * Runs a single-player tic-tac-toe game on a 3x3 grid of buttons, where the user plays X and the
 * computer answers with O. Each cell tap in onClick places an X and starts the elapsed-time
 * display on the first move. It then re-reads the whole grid and picks one outcome in fixed
 * priority: user win, computer completing its own line, computer blocking, random move, or draw.
 * Results go through declareResult, which stops the timer and sets game_over_flag so further cell
 * taps are ignored until Continue calls resetGrid. Winning lines are drawn by adding a LineView
 * placed from the screen coordinates recorded during the grid scan.
 */
package com.zenderia.tictaktoe;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Html;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Random;

public class SingleUserActivity extends Activity implements
		View.OnClickListener {
	/**
	 * Resource IDs of the nine cell buttons, indexed [row][col] from 1 to 3; row 0 and column 0
	 * stay unused.
	 */
	private int[][] GridID = new int[4][4];
	/**
	 * Set by declareResult and cleared only by Continue; while it is true, cell taps do nothing.
	 */
	private boolean game_over_flag = false;
	long startTime = 0;
	final Handler customHandler = new Handler();
	long timeInMilliseconds = 0L;
	TextView timer, resultText;
	long timeSwapBuff = 0L;
	long updatedTime = 0L;
	/**
	 * Running scores across rounds; Continue keeps them, so they last as long as this activity
	 * instance.
	 */
	private int Pscore = 0, CompScore = 0;
	/**
	 * 1 means the timer has not started for the current round; the first X starts it and sets this
	 * to 0.
	 */
	private int timerFlag = 1;
	/**
	 * Screen positions of each cell's top-left corner, refreshed on every tap and read by
	 * drawingLine.
	 */
	private float[][] xaxis = new float[4][4];
	private float[][] yaxis = new float[4][4];
	/**
	 * btn_width and btn_height hold the size of the last cell scanned, (3,3), and drawingLine uses
	 * that size for every cell.
	 */
	int start_row = 0, end_row = 0, start_col = 0, end_col = 0, btn_width = 0,
			btn_height = 0;
	/**
	 * The most recent win line, which resetGrid removes from the layout.
	 */
	LineView lv;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_single_user);
		for (int row = 1; row <= 3; row++) {
			for (int col = 1; col <= 3; col++) {
				// Looks up each cell by its generated name; for example, row 2 and column 3 give
				// "btnGrid23".
				int resId = getResources().getIdentifier(
						"btnGrid" + row + col, "id", getPackageName());

				// To check it is storing IDs.
				System.out.println("<script language='javascript'>alert('G : Id :'"
						+ resId + ")</script>");

				Button theButton = (Button) findViewById(resId);
				GridID[row][col] = resId;
				theButton.setText("");
				theButton.setOnClickListener(this);
			}
		}
		// Shows the starting 0-0 score before any round is played.
		updateScore();
		Button theButton = (Button) findViewById(R.id.btnContinue);
		theButton.setOnClickListener(this);

		theButton = (Button) findViewById(R.id.btnFinish);
		theButton.setOnClickListener(this);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}

	@Override
	protected void onDestroy() {
		// Removes the self-reposting timer callback so the handler stops updating the view once
		// the activity is gone.
		stopTimer();
		super.onDestroy();
	}


	@Override
	public void onClick(View view) {
		Button theButton = (Button) view;

		if (theButton == findViewById(R.id.btnContinue)) {
			game_over_flag = false;
			// Continue starts a fresh round: the timer stops and is rearmed to restart on the next
			// X, while the scores are kept.
			stopTimer();
			timerFlag=1;
			resetGrid();
		} else if (theButton == findViewById(R.id.btnFinish)) {
			finish();
		} else {
			// After a result has been declared, cell taps return here without any move.
			if (gameHasEnded() || theButton.getText() != "")
				return;
			
			Typeface font = Typeface.createFromAsset(getAssets(), "monotype_corsiva.ttf");
			
			theButton.setTypeface(font);
			theButton.setTextColor(Color.parseColor("#4F7A25"));
			theButton.setText("X");
			// Only the first X of a round starts the timer and shows the playing status.
			if(timerFlag==1){
			setTimer();
			resultText = (TextView) findViewById(R.id.result);
			resultText.setText("Playing...");
			timerFlag=0;
			}
			
			// Tallies are indexed 1 to 3 like the grid. Diagonal 1 counts cells with row == col,
			// and diagonal 2 counts cells with row + col == 4, so cell (1,3) counts toward
			// diagonal 2.
			int[] xCountByRow = new int[4];
			int[] oCountByRow = new int[4];
			int[] xCountByColumn = new int[4];
			int[] oCountByColumn = new int[4];
			int[] xCountByDiagonal = new int[3];
			int[] oCountByDiagonal = new int[3];
			GridCode[][] gc = new GridCode[4][4];

			int[] loc = new int[2];
			int row, col, diag;

			// Check grid row wise.
			for (row = 1; row <= 3; row++) {
				for (col = 1; col <= 3; col++) {
					Button btn = (Button) findViewById(GridID[row][col]);
					// Locations and sizes are captured on every tap so drawingLine can place a
					// line over whichever cells win.
					btn.getLocationOnScreen(loc);
					xaxis[row][col] = loc[0];
					yaxis[row][col] = loc[1];
					btn_width = btn.getWidth();
					btn_height = btn.getHeight();

					if (btn.getText() == "X") {
						gc[row][col] = GridCode.X;
						xCountByRow[row] += 1;
						xCountByColumn[col] += 1;
						if (row == col) {
							xCountByDiagonal[1] += 1;
						}
						if (row + col == 4) {
							xCountByDiagonal[2] += 1;
						}
					} else if (btn.getText() == "O") {
						gc[row][col] = GridCode.O;
						oCountByRow[row] += 1;
						oCountByColumn[col] += 1;
						if (row == col) {
							oCountByDiagonal[1] += 1;
						}
						if (row + col == 4) {
							oCountByDiagonal[2] += 1;
						}
					} else {
						gc[row][col] = GridCode.BLANK;
					}
				}
			}

			int player_color = Color.rgb(0x43, 0x71, 0x17);
			int comp_color = Color.RED;

			// Highest priority to user.
			// Check for 3 X's in a row
			for (row = 1; row <= 3; row++) {
				// The user's three-in-a-line is checked first, so a winning X ends the turn before
				// the computer moves. The win's endpoints are stored in the shared start/end
				// fields and passed to drawingLine.
				if (xCountByRow[row] == 3) {
					declarePlayerWin();
					start_row = row;
					end_row = row;
					start_col = 1;
					end_col = 3;
					drawingLine(this,start_row, start_col, end_row, end_col, player_color, "row");
					return;
				}
			}

			// Check for columns
			for (col = 1; col <= 3; col++) {
				if (xCountByColumn[col] == 3) {
					// User won.
					declarePlayerWin();
					start_row = 1;
					end_row = 3;
					start_col = col;
					end_col = col;
					drawingLine(this,start_row, start_col, end_row, end_col, player_color, "col");

					return;
				}
			}

			// Check for diagonals

			for (diag = 1; diag <= 2; diag++) {
				if (xCountByDiagonal[diag] == 3) {
					// User won.
					declarePlayerWin();
					// Diagonal 1 runs from cell (1,1) to (3,3); diagonal 2 runs from (1,3) to
					// (3,1).
					if (diag == 1) {
						start_row = diag;
						end_row = 3;
						start_col = diag;
						end_col = 3;
						drawingLine(this,start_row, start_col, end_row, end_col, player_color, "diag1");

					}
					if (diag == 2) {
						start_row = 1;
						end_row = 3;
						start_col = 3;
						end_col = 1;
						drawingLine(this,start_row, start_col, end_row, end_col, player_color, "diag2");
					}
					return;
				}
			}

			// 2nd Highest priority to computer.
			// Now check for computer one.

			// Check for 2 O's and no X

			// Check for row and fill next blank logically.

			for (row = 1; row <= 3; row++) {
				// A line with two O's and no X has exactly one blank cell, and filling it wins the
				// round for the computer.
				if (oCountByRow[row] == 2 && xCountByRow[row] == 0) {
					for (col = 1; col <= 3; col++) {
						if (gc[row][col] == GridCode.BLANK) {
							Button btn = (Button) findViewById(GridID[row][col]);
							font = Typeface.createFromAsset(getAssets(), "monotype_corsiva.ttf");
							btn.setTypeface(font);
							btn.setTextColor(Color.parseColor("#ff0000"));
							btn.setText("O");
							declareComputerWin();
							start_row = row;
							end_row = row;
							start_col = 1;
							end_col = 3;
							drawingLine(this,start_row, start_col, end_row, end_col, comp_color, "row");

							return;
						}
					}
				}
			}

			// check for column
			for (col = 1; col <= 3; col++) {
				if (oCountByColumn[col] == 2 && xCountByColumn[col] == 0) {
					for (row = 1; row <= 3; row++) {
						if (gc[row][col] == GridCode.BLANK) {
							Button btn = (Button) findViewById(GridID[row][col]);
							font = Typeface.createFromAsset(getAssets(), "monotype_corsiva.ttf");
							btn.setTypeface(font);
							btn.setTextColor(Color.parseColor("#ff0000"));
							btn.setText("O");
							declareComputerWin();
							start_row = 1;
							end_row = 3;
							start_col = col;
							end_col = col;
							drawingLine(this,start_row, start_col, end_row, end_col, comp_color, "col");

							return;
						}
					}
				}
			}

			// Check for diagonal

			for (diag = 1; diag <= 2; diag++) {
				if (oCountByDiagonal[diag] == 2 && xCountByDiagonal[diag] == 0) {
					for (row = 1; row <= 3; row++) {
						// Walks the diagonal's cells; for diagonal 2, col = 4 - row gives (1,3),
						// (2,2), (3,1).
						if (diag == 1) {
							col = row;
						} else {
							col = 4 - row;
						}
						if (gc[row][col] == GridCode.BLANK) {
							Button btn = (Button) findViewById(GridID[row][col]);
							font = Typeface.createFromAsset(getAssets(), "monotype_corsiva.ttf");
							btn.setTypeface(font);
							btn.setTextColor(Color.parseColor("#ff0000"));
							btn.setText("O");
							declareComputerWin();
							if (diag == 1) {
								start_row = diag;
								end_row = 3;
								start_col = diag;
								end_col = 3;
								drawingLine(this,start_row, start_col, end_row, end_col,
										comp_color, "diag1");
							}
							if (diag == 2) {
								start_row = 1;
								end_row = 3;
								start_col = 3;
								end_col = 1;
								drawingLine(this,start_row, start_col, end_row, end_col,
										comp_color, "diag2");
							}
							return;
						}
					}
				}
			}

			// Check for two X's and no O.

			for (row = 1; row <= 3; row++) {
				// No computer win is available, so a line with two X's and no O is blocked by an O
				// in its one blank cell, and the round continues without a result.
				if (xCountByRow[row] == 2 && oCountByRow[row] == 0) {
					for (col = 1; col <= 3; col++) {
						if (gc[row][col] == GridCode.BLANK) {
							Button btn = (Button) findViewById(GridID[row][col]);
							font = Typeface.createFromAsset(getAssets(), "monotype_corsiva.ttf");
							btn.setTypeface(font);
							btn.setTextColor(Color.parseColor("#ff0000"));
							btn.setText("O");
							return;
						}
					}
				}
			}

			// Check for column
			for (col = 1; col <= 3; col++) {
				if (xCountByColumn[col] == 2 && oCountByColumn[col] == 0) {
					for (row = 1; row <= 3; row++) {
						if (gc[row][col] == GridCode.BLANK) {
							Button btn = (Button) findViewById(GridID[row][col]);
							font = Typeface.createFromAsset(getAssets(), "monotype_corsiva.ttf");
							btn.setTypeface(font);
							btn.setTextColor(Color.parseColor("#ff0000"));
							btn.setText("O");
							return;
						}
					}
				}
			}

			// Check for diagonal
			for (diag = 1; diag <= 2; diag++) {
				if (xCountByDiagonal[diag] == 2 && oCountByDiagonal[diag] == 0) {
					for (row = 1; row <= 3; row++) {
						if (diag == 1) {
							col = row;
						} else {
							col = 4 - row;
						}
						if (gc[row][col] == GridCode.BLANK) {
							Button btn = (Button) findViewById(GridID[row][col]);
							font = Typeface.createFromAsset(getAssets(), "monotype_corsiva.ttf");
							btn.setTypeface(font);
							btn.setTextColor(Color.parseColor("#ff0000"));
							btn.setText("O");
							return;
						}
					}
				}
			}

			// If we arrive here, we do a random move
			Button[] randomMoveButtons;
			// Blank cells are stored from index 1, so slot 0 stays empty and up to nine blanks fit
			// in the ten slots.
			randomMoveButtons = new Button[10];
			// Counts the blanks left; zero means the user filled the last cell without winning,
			// which is a draw.
			int randomMoveButtonsCount = 0;
			for (row = 1; row <= 3; row++) {
				for (col = 1; col <= 3; col++) {
					if (gc[row][col] == GridCode.BLANK) {
						randomMoveButtonsCount++;
						randomMoveButtons[randomMoveButtonsCount] = (Button) findViewById(GridID[row][col]);
					}
				}
			}

			// If random button count is 0, you end with a draw.
			if (randomMoveButtonsCount == 0) {
				// No random moves. game is finished in a draw.
				declareDraw();
				return;
			}

			Random r = new Random();
			// nextInt(n) + 1 picks a value from 1 to n, matching the filled slots; with 3 blanks,
			// rval is 1, 2 or 3.
			int rval = r.nextInt(randomMoveButtonsCount) + 1;
			Button btn = randomMoveButtons[rval];
			btn.setTextColor(Color.parseColor("#ff0000"));
			font = Typeface.createFromAsset(getAssets(), "monotype_corsiva.ttf");
			btn.setTypeface(font);
			btn.setText("O");

			Paint paint = new Paint();
			PorterDuffXfermode xfermode = new PorterDuffXfermode(
					PorterDuff.Mode.CLEAR);
			paint.setXfermode(xfermode);

		}
	}

	/**
	 * Shared end-of-round step: stops the timer so the clock freezes at the final time, shows the
	 * message in the given color and blocks further cell taps.
	 */
	private void declareResult(String message,String txtcolor) {
		TextView result = (TextView) findViewById(R.id.result);
		stopTimer();
		result.setTextColor(Color.parseColor(txtcolor));
		result.setText(message);
		game_over_flag = true;
	}

	/**
	 * The player's win, so Pscore is increased.
	 */
	private void declarePlayerWin() {
		declareResult("Congratulations! You win","#4F7A25");
		Pscore++;
		updateScore();
	}

	/**
	 * Adds one to the computer's score and refreshes the score display after the result is shown.
	 */
	private void declareComputerWin() {
		declareResult("You Lose!Computer Win","#ff0000");
		CompScore++;
		updateScore();
	}

	/**
	 * A draw changes neither score.
	 */
	private void declareDraw() {
		declareResult("Draw","#0000FF");
	}

	/**
	 * Clears all nine cells, the status text and the timer text, then removes the last drawn win
	 * line; the scores are untouched.
	 */
	private void resetGrid() {
		for (int row = 1; row <= 3; row++) {
			for (int col = 1; col <= 3; col++) {
				Button btn = (Button) findViewById(GridID[row][col]);
				btn.setText("");
			}
		}
		resultText = (TextView) findViewById(R.id.result);
		resultText.setTextColor(Color.parseColor("#1a1a1c"));
		resultText.setText("Play Again");			
		TextView timerText = (TextView) findViewById(R.id.timer);
		timerText.setText("00:00");
		
		RelativeLayout mainlo = (RelativeLayout) findViewById(R.id.main);
		mainlo.removeView(lv);
	}

	private boolean gameHasEnded() {
		return game_over_flag;
	}

	private enum GridCode {
		BLANK, X, O;
	}
	public void updateScore() {
		TextView score = (TextView) findViewById(R.id.score);
		// The player score and the dash render green and the computer score red, so scores 2 and 1
		// show as Score : 2-1.
		score.setText(Html.fromHtml("Score : "+"<font color='green'>"+Pscore+"-"+"</font>"+"<font color='red'>"+CompScore+"</font>"));
	}

	/**
	 * Records the start uptime and posts the update task to run at once; the task then keeps
	 * reposting itself until stopTimer.
	 */
	public void setTimer() {
		
		timer = (TextView) findViewById(R.id.timer);
		startTime = SystemClock.uptimeMillis();
		customHandler.postDelayed(updateTimerThread, 0);
	}
	public void stopTimer(){
		customHandler.removeCallbacks(updateTimerThread);
	}
	
	
	private Runnable updateTimerThread = new Runnable() {
		public void run() {
			// Formats elapsed time as mm:ss; for example, 125000 ms gives 125 s, which is 2
			// minutes and 5 seconds, shown as 02:05.
			timeInMilliseconds = SystemClock.uptimeMillis() - startTime;
			updatedTime = timeSwapBuff + timeInMilliseconds;
			int secs = (int) (updatedTime / 1000);
			int mins = secs / 60;
			secs = secs % 60;
			timer.setText("" + String.format("%02d", mins) + ":"
					+ String.format("%02d", secs));
			// Reposting with no delay keeps the display updating until stopTimer removes this
			// callback.
			customHandler.postDelayed(this, 0);
		}
	};

	/**
	 * Draws one straight line with a stroke width of 4, in the given color, between two fixed
	 * points.
	 */
	public class LineView extends View {

		// context, startX,startY,stopX,stopY
		public LineView(Context context, float startX, float startY,
				float stopX, float stopY, int color) {
			// Once super returns, the field initializers declared below run, so paint already
			// exists when the body sets its color.
			super(context);

			// SET PAINT DETAILS
			paint.setColor(color);
			paint.setStrokeWidth(4);

			// X AN Y CO-ORDINATES
			startingX = startX;
			endingX = stopX;
			startingY = startY;
			endingY = stopY;
		}

		@Override
		public void onDraw(Canvas canvas) {
			canvas.drawLine(startingX, startingY, endingX, endingY, paint);
		}

		Paint paint = new Paint();
		float startingX;
		float startingY;
		float endingX;
		float endingY;
	}

	/**
	 * Converts the win's end cells to pixel endpoints from the cells' recorded top-left corners
	 * and the shared button size, with an offset for each line type. It then adds a LineView to
	 * the layout and keeps it in lv for resetGrid.
	 */
	public void drawingLine(Context context,int start_row, int start_col,
			int end_row, int end_col, int color, String lineType) {

		RelativeLayout mainlo = (RelativeLayout) findViewById(R.id.main);
		// Endpoints stay 0 if lineType matches none of the four cases below.
		int startx = 0, starty = 0, endx = 0, endy = 0;

		if (lineType == "row") {
			startx = (int) (xaxis[start_row][start_col]);
			// A row line spans from the first cell's left edge to the last cell's right edge; with
			// 120-pixel buttons, y shifts by -120/6 + 120/20 = -14 from the cells' top.
			starty = (int) (yaxis[start_row][start_col]) - btn_height / 6 + btn_width/20;
			endx = (int) (xaxis[end_row][end_col]) + btn_width;
			endy = (int) (yaxis[end_row][end_col]) - btn_height / 6 + btn_width/20;
		}

		if (lineType == "col") {
			// A column line runs through the cells' horizontal centers, plus a small nudge based
			// on the button width.
			startx = (int) (xaxis[start_row][start_col]) + btn_width / 2 + btn_width/20;
			starty = (int) (yaxis[start_row][start_col]) - btn_height / 2 - btn_width/10;
			endx = (int) (xaxis[end_row][end_col]) + btn_width / 2 + btn_width/20;
			endy = (int) (yaxis[end_row][end_col]) + btn_height / 3;
		}

		if (lineType == "diag1") {
			startx = (int) (xaxis[start_row][start_col]);
			starty = (int) (yaxis[start_row][start_col]) - btn_height / 2
					- btn_width / 8;
			endx = (int) (xaxis[end_row][end_col]) + btn_width;
			endy = (int) (yaxis[end_row][end_col]) + btn_height / 3;
		}

		if (lineType == "diag2") {
			startx = (int) (xaxis[start_row][start_col]) + btn_width;
			starty = (int) (yaxis[start_row][start_col]) - btn_height / 2
					- btn_height / 24;
			endx = (int) (xaxis[end_row][end_col]) + btn_width / 8;
			endy = (int) (yaxis[end_row][end_col]) + btn_height / 4;
		}

		System.out.println("inside drawing method");
		System.out
				.println("xaxis[start_row][start_col] : "
						+ xaxis[start_row][start_col]
						+ "yaxis[start_row][start_col] : "
						+ yaxis[start_row][start_col]
						+ "xaxis[end_row][end_col] : "
						+ xaxis[end_row][end_col]
						+ "yaxis[end_row][end_col] : "
						+ yaxis[end_row][end_col]);

		lv = new LineView(this, startx, starty, endx, endy, color);
		mainlo.addView(lv);
	}

}
