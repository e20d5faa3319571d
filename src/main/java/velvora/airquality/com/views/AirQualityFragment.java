/*
 * Shows a five-day air-quality forecast as a bubble over a tappable regional map. When the view is
 * created, a background task downloads and parses an RSS feed; on the UI thread, each item's
 * description is split into per-day lists of AQI strings and pollutant labels, indexed by the
 * order areas appear in the text, and the day labels are filled in. Until that succeeds, map taps
 * only show a "not ready" toast. After it succeeds, findLocation matches the tap against
 * rectangles from dimension resources, picks an area index, and setAQI and setPM read that index
 * from every day's lists, colour the values and move the bubble. The options menu offers a share
 * action and a button that swaps in AirQualityIndexFragment.
 */
package velvora.airquality.com.views;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.widget.ShareActionProvider;
import com.sparetheair.android.R;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class AirQualityFragment extends SherlockFragment{
	
	static final int CLeft = 20;
	static final int CTop = 320;
	static final int EDLeft = 100;
	static final int EDTop = 150;
	static final int NCLeft = 30;
	static final int NCTop = 50;
	static final int SCBLeft = 70;
	static final int SCBTop = 320;
	static final int SCVLeft = 150;
	static final int SCVTop = 340;
	
	/**
	 * Inflated in onCreateView; ReadRSSTask, setAQI and setPM look up the day, AQI and pollutant
	 * views through it.
	 */
	private ViewGroup mRootView;
	private Activity mActivity;
	/**
	 * Set only by a successful onPostExecute; the map touch listener checks it before any
	 * hit-testing.
	 */
	private boolean mRSSLoaded = false;
	RelativeLayout map;
	RelativeLayout bubble;
	TextView day_1;
	TextView day_2;
	TextView day_3;
	TextView day_4;
	TextView day_5;
	TextView aqi_1;
	TextView aqi_2;
	TextView aqi_3;
	TextView aqi_4;
	TextView aqi_5;
	TextView pm_1;
	TextView pm_2;
	TextView pm_3;
	TextView pm_4;
	TextView pm_5;
	/**
	 * Area index chosen by findLocation: 0 North Counties, 1 Coast and Central Bay, 2 Eastern
	 * District, 3 South Central Bay, 4 Santa Clara Valley.
	 */
	int area_counter = 0;
	
	
	List<String> day = new ArrayList<String>();
	/**
	 * aqiN and pmN hold forecast day N, one entry per area in the order the description lists
	 * them; setAQI and setPM read entry area_counter from each list.
	 */
	List<String> aqi1 = new ArrayList<String>();
	List<String> pm1 = new ArrayList<String>();
	List<String> aqi2 = new ArrayList<String>();
	List<String> pm2 = new ArrayList<String>();
	List<String> aqi3 = new ArrayList<String>();
	List<String> pm3 = new ArrayList<String>();
	List<String> aqi4 = new ArrayList<String>();
	List<String> pm4 = new ArrayList<String>();
	List<String> aqi5 = new ArrayList<String>();
	List<String> pm5 = new ArrayList<String>();
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.menu_forecast, menu);
		
	    MenuItem item = menu.findItem(R.id.menu_share);  
	    ShareActionProvider shareprovider = (ShareActionProvider)item.getActionProvider();  
	    // Sets the default share intent, whose text comes from string resources.
	    shareprovider.setShareIntent(createShareIntent());

	    ShareActionProvider.OnShareTargetSelectedListener listener;
	    // When a share target is picked, the intent's subject and text are replaced with a fixed
	    // message before the listener launches it.
	    listener = new ShareActionProvider.OnShareTargetSelectedListener() {
	      @Override
	      public boolean onShareTargetSelected(ShareActionProvider source, Intent intent) 
	      { 
	    	  String shareBody = "I downloaded the @ExampleApp #Android #app - Get Air Alerts and air quality forecasts on your Android phone at http://link.example/app";
				intent.putExtra(Intent.EXTRA_SUBJECT, shareBody);
				intent.putExtra(Intent.EXTRA_TEXT, shareBody);
	    	  startActivity(intent);
	    	  return(true);
	    	  }; }; 
	   shareprovider.setOnShareTargetSelectedListener(listener);			
		  // The index entry uses a custom action view, whose button gets its own click listener
		  // here; it opens the same fragment as the menu_index case in onOptionsItemSelected.
		  for (int i=0; i<menu.size();i++){
	   		if ( menu.getItem(i).getItemId() == R.id.menu_index){
		   	   	 menu.getItem(i).getActionView().findViewById(R.id.btnIndex).setOnClickListener(new View.OnClickListener(){
	  		        @Override
	  		        public void onClick(View v) {
	  		  
	  		            AirQualityIndexFragment fragment = AirQualityIndexFragment.newInstance();
	  	    	        getFragmentManager().beginTransaction()
	  	    	            .replace(R.id.fragment_container, fragment)
	  	    	            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
	  	    	            .addToBackStack(null)
	  	    	            .commitAllowingStateLoss();
	  	    	       }
	  	    	    });
		   	 	break;
	   	}
	   	}
		
		super.onCreateOptionsMenu(menu, inflater);
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem menuitem) {
		// Returns true for every item, including ids not handled in the switch.
		super.onOptionsItemSelected(menuitem);

		switch (menuitem.getItemId()) {
		case R.id.menu_index:
			AirQualityIndexFragment fragment = AirQualityIndexFragment.newInstance();
	        // addToBackStack lets Back return to the forecast map; the index fragment replaces
	        // this one in fragment_container.
	        getFragmentManager().beginTransaction()
	            .replace(R.id.fragment_container, fragment)
	            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
	            .addToBackStack(null)
	            .commitAllowingStateLoss();
			break;
		default:
			break;

		}
		return true;	
	}
	
	
	
	private Intent createShareIntent(){
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		shareIntent.putExtra(Intent.EXTRA_SUBJECT,getString(R.string.app_share_title));
		shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_share_body));
		return shareIntent;
		
	}	
	
	
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without this flag the fragment's onCreateOptionsMenu is never called.
		setHasOptionsMenu(true);

	}
	
	//# <Function> newInstance: Factory method for a new fragment
		public static AirQualityFragment newInstance() {
			return new AirQualityFragment();
		}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		
		//Define Fragment Main View
		mRootView = (ViewGroup) inflater.inflate(R.layout.fragment_air_quality_forecast, null);
		
		//Set Fragment Activity
		mActivity = getActivity();
		// The title and the toasts use the activity captured here; the bubble methods look up
		// their views through it too.
		mActivity.setTitle(R.string.airquality_forecast);
		
		

		map = (RelativeLayout)mRootView.findViewById(R.id.forecast_map);
		map.setOnTouchListener(new View.OnTouchListener(){

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				// Hit-testing needs the area lists, so taps before a successful load only show the
				// not-ready toast.
				if(mRSSLoaded)
				{
					findLocation((int) event.getX(), (int) event.getY());
				}
				else
				{
					Toast.makeText(mActivity, R.string.rss_notready, Toast.LENGTH_LONG).show();
				}
					
				// Returning false leaves the touch event unconsumed.
				return false;
			}
			
		});
	// A new load starts each time the view is created; a flag set by an earlier load stays true
	// while the new one runs.
	new ReadRSSTask().execute();

			
			
			
		
	return mRootView;
	}
	
	/**
	 * Tests the tap against each area rectangle in turn, and the first match wins; bounds are
	 * strict, so a tap exactly on an edge falls through to later tests or hides the bubble.
	 * getDimension returns pixels, which the cast truncates.
	 */
	public void findLocation(int x, int y)
	{
		if (x > (int)getResources().getDimension(R.dimen.NCLeftX) && x < (int)getResources().getDimension(R.dimen.NCRightX) && y > (int)getResources().getDimension(R.dimen.NCTopY) && y < (int)getResources().getDimension(R.dimen.NCBottomY))
		{
			setBubbleHeaderText("North Counties");
			area_counter = 0;
			// setAQI and setPM call get(area) on each day's lists, so those lists must have at
			// least area + 1 entries or the call throws IndexOutOfBoundsException.
			setAQI(area_counter);
			setPM(area_counter);
			setBubbleLocation((int)getResources().getDimension(R.dimen.NCTop), (int)getResources().getDimension(R.dimen.NCLeft));
		}
		else if (x > (int)getResources().getDimension(R.dimen.EDLeftX) && x < (int)getResources().getDimension(R.dimen.EDRightX) && y > (int)getResources().getDimension(R.dimen.EDTopY) && y < (int)getResources().getDimension(R.dimen.EDBottomY))
		{
			setBubbleHeaderText("Eastern District");
			area_counter = 2;
			setAQI(area_counter);
			setPM(area_counter);
			setBubbleLocation((int)getResources().getDimension(R.dimen.EDTop), (int)getResources().getDimension(R.dimen.EDLeft));
		}
		else if (x > (int)getResources().getDimension(R.dimen.SCVLeftX) && x < (int)getResources().getDimension(R.dimen.SCVRightX) && y > (int)getResources().getDimension(R.dimen.SCVTopY) && y < (int)getResources().getDimension(R.dimen.SCVBottomY))
		{
			setBubbleHeaderText("Santa Clara Valley");
			area_counter = 4;
			setAQI(area_counter);
			setPM(area_counter);
			setBubbleLocation((int)getResources().getDimension(R.dimen.SCVTop), (int)getResources().getDimension(R.dimen.SCVLeft));
		}
		else if (x > (int)getResources().getDimension(R.dimen.SCBLeftX) && x < (int)getResources().getDimension(R.dimen.SCBRightX) && y > (int)getResources().getDimension(R.dimen.SCBTopY) && y < (int)getResources().getDimension(R.dimen.SCBBottomY))
		{
			setBubbleHeaderText("South Central Bay");
			area_counter = 3;
			setAQI(area_counter);
			setPM(area_counter);
			setBubbleLocation((int)getResources().getDimension(R.dimen.SCBTop), (int)getResources().getDimension(R.dimen.SCBLeft));
		}
		else if (x > (int)getResources().getDimension(R.dimen.CLeftX) && x < (int)getResources().getDimension(R.dimen.CRightX) && y > (int)getResources().getDimension(R.dimen.CTopY) && y < (int)getResources().getDimension(R.dimen.CBottomY))
		{
			setBubbleHeaderText("Coast and Central Bay");
			area_counter = 1;
			setAQI(area_counter);
			setPM(area_counter);
			setBubbleLocation((int)getResources().getDimension(R.dimen.CTop), (int)getResources().getDimension(R.dimen.CLeft));
		}
		else if (x > (int)getResources().getDimension(R.dimen.C2LeftX) && x < (int)getResources().getDimension(R.dimen.C2RightX) && y > (int)getResources().getDimension(R.dimen.C2TopY) && y < (int)getResources().getDimension(R.dimen.C2BottomY))
		{
			setBubbleHeaderText("Coast and Central Bay");
			area_counter = 1;
			setAQI(area_counter);
			setPM(area_counter);
			setBubbleLocation((int)getResources().getDimension(R.dimen.CTop), (int)getResources().getDimension(R.dimen.CLeft));
		}
		else if (x > (int)getResources().getDimension(R.dimen.C3LeftX) && x < (int)getResources().getDimension(R.dimen.C3RightX) && y > (int)getResources().getDimension(R.dimen.C3TopY) && y < (int)getResources().getDimension(R.dimen.C3BottomY))
		{
			setBubbleHeaderText("Coast and Central Bay");
			area_counter = 1;
			setAQI(area_counter);
			setPM(area_counter);
			setBubbleLocation((int)getResources().getDimension(R.dimen.CTop), (int)getResources().getDimension(R.dimen.CLeft));
		}
		else if (x > (int)getResources().getDimension(R.dimen.C4LeftX) && x < (int)getResources().getDimension(R.dimen.C4RightX) && y > (int)getResources().getDimension(R.dimen.C4TopY) && y < (int)getResources().getDimension(R.dimen.C4BottomY))
		{
			setBubbleHeaderText("Coast and Central Bay");
			area_counter = 1;
			setAQI(area_counter);
			setPM(area_counter);
			setBubbleLocation((int)getResources().getDimension(R.dimen.CTop), (int)getResources().getDimension(R.dimen.CLeft));
		}
		else if (x > (int)getResources().getDimension(R.dimen.C5LeftX) && x < (int)getResources().getDimension(R.dimen.C5RightX) && y > (int)getResources().getDimension(R.dimen.C5TopY) && y < (int)getResources().getDimension(R.dimen.C5BottomY))
		{
			setBubbleHeaderText("Coast and Central Bay");
			area_counter = 1;
			setAQI(area_counter);
			setPM(area_counter);
			setBubbleLocation((int)getResources().getDimension(R.dimen.CTop), (int)getResources().getDimension(R.dimen.CLeft));
		}
		else
		{
			hideBubble();
		}
	}
	public void setBubbleLocation(int top, int left)
	{
		// The bubble is looked up through the activity each time rather than kept from an earlier
		// call.
		bubble = (RelativeLayout)mActivity.findViewById(R.id.forcast_bubble);
		bubble.setVisibility(View.VISIBLE);
		
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bubble.getLayoutParams();
		// Places the bubble with its top-left margins; the parameters arrive as (top, left) but
		// setMargins takes left first.
		params.setMargins(left, top, 0, 0);
		bubble.setLayoutParams(params);
	}
	public void hideBubble()
	{
		bubble = (RelativeLayout)mActivity.findViewById(R.id.forcast_bubble);
		bubble.setVisibility(View.GONE);
	}
	public void setBubbleHeaderText(String header)
	{
		TextView bubble_header = (TextView)mActivity.findViewById(R.id.bubble_header);
		bubble_header.setText(header);
	}
	
	/**
	 * Loads the feed off the UI thread in doInBackground, then fills the lists and day labels on
	 * the UI thread in onPostExecute. The two NodeList fields pass the parse result between the
	 * two methods.
	 */
	private class ReadRSSTask extends AsyncTask<Void, Void, NodeList> {
		
		NodeList mainList;
		NodeList nodeList;
		
		@Override
		protected NodeList doInBackground(Void... params) {
				NodeList node = null;
				try {
					// Any failure from here on, whether network, XML or I/O, is caught below; the
					// fields stay null and onPostExecute shows the failure toast.
					URL url = new URL("http://forecast.example/airforecast.rss");
					DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
				    DocumentBuilder db = dbf.newDocumentBuilder();
				    Document doc = db.parse(new InputSource(url.openStream()));
				    // Normalizing merges adjacent text nodes, so getTagValue's first child holds
				    // the whole description text.
				    doc.getDocumentElement ().normalize ();
				    
				    mainList = doc.getElementsByTagName("channel");
				    nodeList = doc.getElementsByTagName("item");
				    
				    node = nodeList;
				}
					
						
				catch (Exception e) { Log.d("xml parsing exception",""+ e);}
				
				
				
				return node;
	}

		/**
		 * Invoked by the Android system on the UI thread after the RSS
		 * feed is loaded in the doInBackground method.
		 */
		@Override
		protected void onPostExecute(NodeList tmp) {
			// The fields are tested instead of the result argument; both are set together in
			// doInBackground, so either both are null or neither is.
			if (mainList != null && nodeList != null) {
				Toast.makeText(mActivity, R.string.rss_success, Toast.LENGTH_SHORT).show();
				mRSSLoaded = true;
				// Clearing first stops a repeat load from appending behind old entries and
				// shifting the area indices.
				for (List<String> list : Arrays.asList(aqi1, aqi2, aqi3, aqi4, aqi5, pm1, pm2, pm3, pm4, pm5))
					list.clear();
				
				 // The item pass repeats once for each channel element; with one channel, each day
				 // list gets exactly one entry per area.
				 for (int m = 0; m < mainList.getLength(); m++) {
					 
					for (int i = 0; i < nodeList.getLength(); i++) {

						Node node = nodeList.item(i);
		                Element itemElement = (Element) node;

			            
			            // Only the first five items are used; item i becomes forecast day i + 1,
			            // and later items are skipped.
			            if (i == 0){
			            	day_1 = (TextView)mRootView.findViewById(R.id.bubble_day1);
			                String temp = getTagValue("description", itemElement);
			                String temp2 = getDay(temp);
			                getAQI(temp,1);
			                getPM(temp,1);

			                day_1.setText(temp2);
			            }
			            else if (i == 1){
			            	day_2 = (TextView)mRootView.findViewById(R.id.bubble_day2);
			                String temp = getTagValue("description", itemElement);
			                String temp2 = getDay(temp);
			                getAQI(temp,2);
			                getPM(temp,2);

			                day_2.setText(temp2);
			            }
			            else if (i == 2){
			            	day_3 = (TextView)mRootView.findViewById(R.id.bubble_day3);
			                String temp = getTagValue("description", itemElement);
			                String temp2 = getDay(temp);
			                getAQI(temp,3);
			                getPM(temp,3);

			                day_3.setText(temp2);
			            }
			            else if (i == 3){
			            	day_4 = (TextView)mRootView.findViewById(R.id.bubble_day4);
			                String temp = getTagValue("description", itemElement);
			                String temp2 = getDay(temp);
			                getAQI(temp,4);
			                getPM(temp,4);

			                day_4.setText(temp2);
			            }
			            else if (i == 4){
			            	day_5 = (TextView)mRootView.findViewById(R.id.bubble_day5);
			                String temp = getTagValue("description", itemElement);
			                String temp2 = getDay(temp);
			                getAQI(temp,5);
			                getPM(temp,5);

			                day_5.setText(temp2);
			            }
			            
					}
				}
			} else {
				Toast.makeText(mActivity, R.string.rss_fail, Toast.LENGTH_LONG).show();
					
			}
		}
	}

	   /**
	    * Returns the value of the first child node of the first sTag element under eElement. It
	    * throws if the tag is missing or has no children.
	    */
	   private static String getTagValue(String sTag, Element eElement) {
		    NodeList nlList = eElement.getElementsByTagName(sTag).item(0).getChildNodes();
		    return nlList.item(0).getNodeValue();
	    }
	   /**
	    * Returns the three characters that follow the fixed forecast prefix, such as "Mon" from
	    * "...Forecast for Monday". The description must contain the prefix and at least three
	    * characters after it.
	    */
	   String getDay(String description){
		   String text = description;
			String prefix = "BAAQMD Air Quality Forecast for ";
		   int pos = text.indexOf(prefix);
		   int start = pos + prefix.length();
		   text = text.substring(start);
		   text = text.substring(0, 3);
		   return text;
	   }
	   
	   /**
	    * Each text piece after an "AQI: " marker gives one area entry. Leading digits are kept, so
	    * "42 (Good)" gives "42"; when the piece starts with a word, its first two letters are
	    * kept, so "Moderate" gives "Mo", which setColor then maps to a number.
	    */
	   void getAQI(String description, int day){
		   String[] tokens = description.split("AQI: ");
		   for (int i = 1; i < tokens.length; i++){
			   // Splitting on the first non-digit at most once keeps only the leading run of
			   // digits, which is empty when the piece starts with a letter.
			   String temp = tokens[i].split("\\D", 2)[0];
			   if (temp.length() == 0)
				   temp = tokens[i].substring(0,2);
			   if (day == 1)
				   aqi1.add(temp);
			   else if (day == 2)
				   aqi2.add(temp);
			   else if (day == 3)
				   aqi3.add(temp);
			   else if (day == 4)
				   aqi4.add(temp);
			   else if (day == 5)
				   aqi5.add(temp);
		   }
	   }
	   /**
	    * Each piece after a "Pollutant: " marker adds one entry to the day's list. A piece
	    * starting with "PM" keeps its first six characters, and any other piece is recorded as
	    * "ozone". Each piece must be at least six or two characters long, or substring throws.
	    */
	   void getPM(String description, int day){
		   String[] tokens = description.split("Pollutant: ");
		   for (int i = 1; i < tokens.length; i++){
			   int x;
			   if (tokens[i].startsWith("PM"))
				   x = 6;
			   else
				   x = 2;
			   String temp = tokens[i].substring(0,x);
			   if (x == 2)
				   temp = "ozone";
			   if (day == 1)
				   pm1.add(temp);
			   else if (day == 2)
				   pm2.add(temp);
			   else if (day == 3)
				   pm3.add(temp);
			   else if (day == 4)
				   pm4.add(temp);
			   else if (day == 5)
				   pm5.add(temp);
		   }
	   }
	   /**
	    * The pollutant views are fetched too because setColor gives each pollutant label the same
	    * colour as the AQI value for its day.
	    */
	   void setAQI(int location){
		   aqi_1 = (TextView)mRootView.findViewById(R.id.bubble_AQI1);
		   aqi_2 = (TextView)mRootView.findViewById(R.id.bubble_AQI2);
		   aqi_3 = (TextView)mRootView.findViewById(R.id.bubble_AQI3);
		   aqi_4 = (TextView)mRootView.findViewById(R.id.bubble_AQI4);
		   aqi_5 = (TextView)mRootView.findViewById(R.id.bubble_AQI5);
		   pm_1 = (TextView)mRootView.findViewById(R.id.bubble_PM1);
		   pm_2 = (TextView)mRootView.findViewById(R.id.bubble_PM2);
		   pm_3 = (TextView)mRootView.findViewById(R.id.bubble_PM3);
		   pm_4 = (TextView)mRootView.findViewById(R.id.bubble_PM4);
		   pm_5 = (TextView)mRootView.findViewById(R.id.bubble_PM5);
		   
		   // The same area index is read from all five day lists; this runs inside findLocation,
		   // after onPostExecute has filled the lists.
		   String temp = aqi1.get(location);
		   setColor(temp, aqi_1, pm_1);
		   aqi_1.setText(temp);
		   String temp1 = aqi2.get(location);
		   setColor(temp1, aqi_2, pm_2);
		   aqi_2.setText(temp1);
		   String temp2 = aqi3.get(location);
		   setColor(temp2, aqi_3, pm_3);
		   aqi_3.setText(temp2);
		   String temp3 = aqi4.get(location);
		   setColor(temp3, aqi_4, pm_4);
		   aqi_4.setText(temp3);
		   String temp4 = aqi5.get(location);
		   setColor(temp4, aqi_5, pm_5);
		   aqi_5.setText(temp4);
	   }
	   /**
	    * Shows the pollutant label for the chosen area on each of the five days; called after
	    * setAQI, which has already coloured these views.
	    */
	   void setPM(int location){
		   pm_1 = (TextView)mRootView.findViewById(R.id.bubble_PM1);
		   pm_2 = (TextView)mRootView.findViewById(R.id.bubble_PM2);
		   pm_3 = (TextView)mRootView.findViewById(R.id.bubble_PM3);
		   pm_4 = (TextView)mRootView.findViewById(R.id.bubble_PM4);
		   pm_5 = (TextView)mRootView.findViewById(R.id.bubble_PM5);
		   
		   pm_1.setText(pm1.get(location));
		   pm_2.setText(pm2.get(location));
		   pm_3.setText(pm3.get(location));
		   pm_4.setText(pm4.get(location));
		   pm_5.setText(pm5.get(location));
		   
	   }
	   // Maps word categories to a representative AQI value, then colors both views by AQI range
	   void setColor(String number,TextView tv,TextView tv2){
		   // Example: "Un" becomes 105, which lands in the orange branch, and "37" is parsed to
		   // 37, which lands in green. Any other text that is not an integer makes parseInt throw
		   // NumberFormatException.
		   int aqiValue;
		   if (number.equals("Mo"))
			   aqiValue = 55;
		   else if (number.equals("Un"))
			   aqiValue = 105;
		   else if (number.equals("Go"))
			   aqiValue = 25;
		   else
			   aqiValue  = Integer.parseInt(number);
		   
		   // Colour bands: 1 to 50 green, 51 to 100 yellow, above 100 orange; a value of 0 or
		   // below leaves both views' colours as they were.
		   if (aqiValue < 51 && aqiValue > 0 || number == "Go")
		   {
			   tv.setTextColor(Color.rgb(0, 152, 102));
			   tv2.setTextColor(Color.rgb(0, 152, 102));

		   }
		   else if(aqiValue >= 51 && aqiValue <= 100 || number == "Mo"){
			   tv.setTextColor(Color.rgb(255, 222, 51));
			   tv2.setTextColor(Color.rgb(255, 222, 51));

		   }
		   else if (aqiValue > 100)
		   {
			   tv.setTextColor(Color.rgb(255, 153, 51));
			   tv2.setTextColor(Color.rgb(255, 153, 51));

		   }
	   }
}
