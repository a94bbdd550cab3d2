/*
 * Runs a two-player tic-tac-toe game on one device, with taps on nine grid buttons alternating
 * between X and O. After each mark, onClick rescans every button's text into per-row, per-column
 * and per-diagonal counts. It also records each cell's screen position for drawing a win line. X
 * lines are checked before O lines. A win updates the result text, score and timer and adds a
 * LineView over the layout; a full board without a line is a draw. Continue clears the board and
 * the line but keeps scores. The timer starts on a game's first mark and stops on a result,
 * Continue or destroy.
 */
package com.zenderia.tictaktoe;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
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

public class MultiUserActivity extends Activity implements View.OnClickListener {
	
	/**
	 * Button ids are stored at 1-based indices, [1..3][1..3]; row and column 0 are not set.
	 */
	private int[][] GridID=new int[4][4];
	private static enum GridCode{
		BLANK,X,O;
	}
	GridCode[][] gc= new GridCode[4][4];
	private boolean game_over_flag=false; 
	
	TextView resultText;
	TextView timer;
	/**
	 * startTime is the uptime of a game's first mark. The displayed time is timeSwapBuff plus the
	 * milliseconds elapsed since then.
	 */
	long startTime = 0L;
	final Handler customHandler = new Handler();
	long timeInMilliseconds = 0L;
	long timeSwapBuff = 0L;
	long updatedTime = 0L;
	private int timerFlag=1; // 1 - timer starts on the next move

	private int P1_score=0;
	private int P2_score=0;
	
	private int userFlag=1; // 1 - x , 0 - o
	
	/**
	 * These hold the on-screen top-left corner of each cell, refreshed on every move. drawingLine
	 * reads them.
	 */
	private float[][]xaxis=new float[4][4];
	private float[][]yaxis=new float[4][4];

	/**
	 * These are the first and last cells of the winning line, passed to drawingLine.
	 */
	int start_row=0;
	int end_row=0;
	int start_col=0;
	int end_col=0;
	
	/**
	 * Only the size of the last scanned cell is kept, and it is used for every line offset.
	 */
	int btn_width=0;
	int btn_height=0;

	/**
	 * This is the most recently added win line, kept so resetGrid can remove it.
	 */
	LineView lv;
	

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_single_user);
		
		/* Grid button ids are looked up by name and stored */
			
		for (int r=1;r<=3;r++){
			for (int c=1;c<=3;c++){
					// For r=2, c=3 the name is "btnGrid23".
					String gridbtn="btnGrid"+r+c;
					int resId = getResources().getIdentifier(gridbtn, "id", getPackageName());
					System.out.println("<script language='javascript'>alert('G : Id :'"+resId+")</script>");
					GridID[r][c]=resId;
					Button b=(Button)findViewById(resId);
					b.setText("");
				
					b.setOnClickListener(this);
				}
				
		}
		
		// This shows the 0-0 score before any game.
		updateScore();
		
		Button btnCont = (Button) findViewById(R.id.btnContinue);
		btnCont.setOnClickListener(this);

		Button btnFinish = (Button) findViewById(R.id.btnFinish);
		btnFinish.setOnClickListener(this);

		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}

	@Override
	protected void onDestroy() {
		stopTimer();
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		// Every view registered with this listener is a Button, so the cast holds.
		Button button = (Button)v;
		
		Button btnCont = (Button) findViewById(R.id.btnContinue);
		if(button == btnCont){
			// Scores and userFlag are left unchanged, so the next game's first mark goes to
			// whoever's turn was next.
			game_over_flag=false; // new game
			stopTimer();
			timerFlag=1;// restart the timer on the next move
			resetGrid();
		}else{
			Button btnFinish = (Button) findViewById(R.id.btnFinish);
			if(button ==btnFinish){
				finish();
			}else{
				// Once a win or draw is declared, grid taps are ignored until Continue is pressed;
				// a tap on a marked cell is ignored too.
				if (!gameHasEnded() && button.getText().length() == 0) {
				
				// Only the first mark of each game starts the timer; timerFlag then stays 0 until
				// Continue.
				if (timerFlag==1){
				
					setTimer();
				
					resultText=(TextView)findViewById(R.id.result);
					resultText.setText("Playing...");
					
					timerFlag=0;
				}	
				// userFlag alternates on each accepted mark, so the first mark of the first game
				// is X.
				if(userFlag==1){
					Typeface custom_font = Typeface.createFromAsset(this.getAssets(), "monotype_corsiva.ttf");
					button.setTypeface(custom_font);
					button.setTextColor(Color.parseColor("#4F7A25"));
					button.setText("X");
					userFlag=0;
				}else{
					Typeface custom_font = Typeface.createFromAsset(this.getAssets(), "monotype_corsiva.ttf");
					button.setTypeface(custom_font);
					button.setTextColor(Color.parseColor("#ff0000"));
					button.setText("O");
					userFlag=1;
				}
				

				// Row and column counters are indexed 1..3. Diagonal index 1 counts the main
				// diagonal (r==c), and index 2 counts the anti-diagonal (r+c==4), e.g. cells
				// (1,3), (2,2) and (3,1).
				int[]  xScoreRow= new int[4];
				int[]  oScoreRow= new int[4]; 
				int[]  xScoreCol= new int[4];
				int[]  oScoreCol= new int[4];
			
				int[] xScoreDiag= new int[3];
				int[] oScoreDiag= new int[3];
				
				// This local grid is rebuilt from the button texts on every move and is used for
				// the blank count below.
				GridCode[][] gc = new GridCode[4][4];
				for (int r=1;r<=3;r++){
					
					for (int c=1;c<=3;c++){
						Button button1= (Button) findViewById(GridID[r][c]);
						int[] location = new int[2]; 
						// Positions are taken on every move so that drawingLine uses the current
						// layout.
						button1.getLocationOnScreen(location);
						
						btn_width = button1.getWidth();
						btn_height = button1.getHeight();
						
						xaxis[r][c]=location[0];
						yaxis[r][c]=location[1];
	
						
						System.out.println ("GridID[r][c] "+GridID[r][c]);
						System.out.println ("button text : "+button1.getText());
						if (button1.getText()== "X") {
							gc[r][c]=GridCode.X;
							xScoreRow[r]++;
							xScoreCol[c]++;
								if (r == c)
									xScoreDiag[1]++;
								if (r + c == 4)
									xScoreDiag[2]++;
						}else{
							if (button1.getText()== "O") {
								gc[r][c]=GridCode.O;
								oScoreRow[r]++;
								oScoreCol[c]++;
									if (r == c)
										oScoreDiag[1]++;
									if (r + c == 4)
										oScoreDiag[2]++;
							}
							else {
								gc[r][c]=GridCode.BLANK;
							}
						}
					System.out.println("gc "+r+" "+c+"          "+gc[r][c]);	
					}
				}

				int p1color = Color.rgb(67, 113, 23);
				int p2color = Color.RED;
				// The first full line found ends this call, so at most one result and one line
				// come from a move.
				for (int r=1;r<4;r++){
					if (xScoreRow[r]==3) {
						declareWinP1();
						start_row=r;end_row=r;start_col=1;end_col=3;
						drawingLine(MultiUserActivity.this,start_row,start_col,end_row,end_col,p1color,"row");
						return;
					}
				}
				
				for (int c=1;c<4;c++){
					if (xScoreCol[c]==3) {
						declareWinP1();
						start_row=1;end_row=3;start_col=c;end_col=c;
						drawingLine(MultiUserActivity.this,start_row,start_col,end_row,end_col,p1color,"col");
						return;
					}
				}
				
				for (int d=1;d<3;d++){
					if (xScoreDiag[d]==3) {
						declareWinP1();

						// d is 1 here, so the line runs from cell (1,1) to (3,3).
						if (d==1){
							start_row=d;end_row=3;start_col=d;end_col=3;
							drawingLine(MultiUserActivity.this,start_row,start_col,end_row,end_col,p1color,"diag1");
							}
						
						// The anti-diagonal runs from the top-right cell (1,3) to the bottom-left
						// (3,1).
						if (d==2){
							start_row=1;end_row=3;start_col=3;end_col=1;
							drawingLine(MultiUserActivity.this,start_row,start_col,end_row,end_col,p1color,"diag2");
						}
						return;
					}
				}
				

				for (int r=1;r<4;r++){
					if (oScoreRow[r]==3) {
						declareWinP2();
						start_row=r;end_row=r;start_col=1;end_col=3;
						drawingLine(MultiUserActivity.this,start_row,start_col,end_row,end_col,p2color,"row");
						return;
					}
				}
				for (int c=1;c<4;c++){
					if (oScoreCol[c]==3) {
						declareWinP2();
						start_row=1;end_row=3;start_col=c;end_col=c;
						drawingLine(MultiUserActivity.this,start_row,start_col,end_row,end_col,p2color,"col");

						return;
					}
				}
				for (int d=1;d<3;d++){
					if (oScoreDiag[d]==3) {
						declareWinP2();

						if (d==1){
							start_row=d;end_row=3;start_col=d;end_col=3;
							drawingLine(MultiUserActivity.this,start_row,start_col,end_row,end_col,p2color,"diag1");
							}
						
						if (d==2){
							start_row=1;end_row=3;start_col=3;end_col=1;
							drawingLine(MultiUserActivity.this,start_row,start_col,end_row,end_col,p2color,"diag2");
						}

						return;
					}
				}
				// This is reached only when no line was found. A ninth mark that completes a line
				// counts as a win, because the checks above return first.
				int blankCells = 0;
				for (int r=1;r<4;r++){
					for (int c=1;c<4;c++){
						if (gc[r][c]==GridCode.BLANK) blankCells++;
					}
				}
				if (blankCells==0) {
					declareDraw();
				}
				
			}
			}
		}
	}

	/**
	 * Stops the timer, shows the message in the given color and sets game_over_flag, so grid taps
	 * are ignored until Continue.
	 */
	private void declareResult(String message,String txtcolor) {
		TextView result = (TextView)findViewById(R.id.result);
		stopTimer();
		result.setTextColor(Color.parseColor(txtcolor));
		result.setText(message);
		game_over_flag = true;
	}
	/**
	 * Player 1 is the X side and Player 2 the O side, matching the colors used for the marks.
	 */
	private void declareWinP1() {
		declareResult("Congratulations! Player 1 win", "#4F7A25");
		P1_score++;
		updateScore();
	}
	private void declareWinP2() {
		declareResult("Congratulations! Player 2 win", "#ff0000");
		P2_score++;
		updateScore();
	}
	/**
	 * A draw leaves both scores unchanged.
	 */
	private void declareDraw() {
		declareResult("Draw", "#0000FF");
	}
	/**
	 * Only the text is cleared; the typeface and color are set again when each cell is next
	 * marked.
	 */
	private void resetGrid() {
		for (int r=1;r<=3;r++){
			for (int c=1;c<=3;c++){
			Button button= (Button) findViewById(GridID[r][c]);
			button.setText("");
			
			}
		}
	
		resultText=(TextView)findViewById(R.id.result);
		resultText.setTextColor(Color.parseColor("#1a1a1c"));
		resultText.setText("Play Again");	
		
		TextView timer = (TextView)findViewById(R.id.timer);
		timer.setText("00:00");
		RelativeLayout mainlo = (RelativeLayout)findViewById(R.id.main);
		mainlo.removeView(lv);
		
	}
	private boolean gameHasEnded() {
		return game_over_flag;
	}
	public void updateScore(){
		TextView score = (TextView)findViewById(R.id.score);
		score.setText(Html.fromHtml("Score : <font color='green'>"+ P1_score+"-"+"</font>"+"<font color='red'>"+ P2_score+"</font>"));
	}
	
	/**
	 * The elapsed time is formatted as mm:ss, e.g. 75,000 ms gives secs 75, mins 1, secs 15, so
	 * "01:15". It reposts itself with no delay, so it keeps running until stopTimer removes it.
	 */
	private Runnable updateTimerThread = new Runnable() {
		public void run() {
				timeInMilliseconds = SystemClock.uptimeMillis() - startTime;
				updatedTime = timeSwapBuff + timeInMilliseconds;
				int secs = (int) (updatedTime / 1000);
				int mins = secs / 60;
				secs = secs % 60;
				timer.setText("" + String.format("%02d", mins) + ":"
					+ String.format("%02d", secs));
				customHandler.postDelayed(this, 0);
		}
	};

	
	public void setTimer(){
		// The timer field must be set here before the runnable first runs, since run() writes to
		// it.
		timer = (TextView) findViewById(R.id.timer); 
		startTime = SystemClock.uptimeMillis();
		customHandler.postDelayed(updateTimerThread, 0);
	
	}
	
	public void stopTimer(){
		// This removes pending runs of the timer task; the display keeps its last value until
		// resetGrid sets "00:00".
		customHandler.removeCallbacks(updateTimerThread);
	}
	 
    /**
     * Draws one straight line between the coordinates given at construction, with a stroke width
     * of 4 in the given color.
     */
    public class LineView extends View{
        Paint paint = new Paint();
        float startingX, startingY, endingX, endingY;
		
        public LineView(Context context, float startX, float startY, float endX, float endY, int color) {
            super(context);
            paint.setColor(color);
            paint.setStrokeWidth(4);
            startingX = startX;
            startingY = startY;  
            endingX = endX;
            endingY = endY;
        }
        @Override
        public void onDraw(Canvas canvas) {
        	canvas.drawLine(startingX, startingY, endingX, endingY, paint);    
        }
    }
    
    /**
     * Draw a line between 2 points on the relative layout*/
    public void drawingLine(Context context,int start_row,int start_col,int end_row,int end_col,int color,String linetype){
    	// Endpoints are computed from the stored cell corners plus offsets that are fractions of
    	// the cell size, with separate offsets for each line type. For a row whose first cell is
    	// at (40, 300), with a 120x120 cell, starty = 300 - 20 + 6 = 286.
    	RelativeLayout mainlo = (RelativeLayout)findViewById(R.id.main);

    	int startx = 0;
    	int starty = 0;
    	int endx = 0;
    	int endy = 0;
    	// A linetype matching none of the four cases leaves every coordinate at 0.
    	if (linetype == "row"){
			 startx=(int)xaxis[start_row][start_col];
			 starty=(int)yaxis[start_row][start_col] - (btn_height/6) + (btn_width/20);
			 endx=(int)xaxis[end_row][end_col] + (btn_width);
			 endy=(int)yaxis[end_row][end_col] - (btn_height/6) + (btn_width/20);
	}
		if (linetype == "col"){
			 startx=(int)xaxis[start_row][start_col] + (btn_width/2) + (btn_width/20);
			 starty=(int)yaxis[start_row][start_col] - (btn_height/2) - (btn_width/10);
			 endx=(int)xaxis[end_row][end_col] + (btn_width/2) + (btn_width/20);
			 endy=(int)yaxis[end_row][end_col]+ (btn_height/3);
		}
		if (linetype == "diag1"){
			 startx=(int)xaxis[start_row][start_col];
			 starty=(int)yaxis[start_row][start_col] - (btn_height/2) - (btn_width/8);
			 endx=(int)xaxis[end_row][end_col] + (btn_width);
			 endy=(int)yaxis[end_row][end_col]+ (btn_height/3);
		}
		if (linetype == "diag2"){
			 startx=(int)xaxis[start_row][start_col] + (btn_width);
			 starty=(int)yaxis[start_row][start_col] - (btn_height/2) - (btn_height/24);
			 endx=(int)xaxis[end_row][end_col] + (btn_width/8);
			 endy=(int)yaxis[end_row][end_col]+ (btn_height/4);
		}
	
		// Each win adds a new view, and lv keeps only the latest one for resetGrid to remove.
		lv  = new LineView(MultiUserActivity.this, startx, starty, endx, endy, color);
	    mainlo.addView(lv);
    }
    
}
