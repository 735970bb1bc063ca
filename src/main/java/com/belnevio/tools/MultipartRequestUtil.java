/*
 * Sends a byte array to a URL through SenderService and reports the server's answer in one of
 * three ways. sendBytes returns a Future whose worker thread gives back the response body or
 * throws MultipartRequestException for a non-200 status. sendObject blocks on a semaphore until
 * its worker has recorded either a response or an exception, then turns that outcome into a String
 * to Object map for the caller's callback; a 200 body is first passed through MME.handlePayload.
 * sendUbaObject blocks and returns only the HTTP status. The public static integer fields are
 * shared counters that several methods read and may rewrite, but no returned value or callback map
 * is computed from them.
 */
package com.belnevio.tools;

import android.os.Looper;
import android.util.Pair;

import com.belnevio.InMobileException;
import com.belnevio.InMobileStringObjectMapCallback;
import com.belnevio.MME;

import internal.StringDecryptor;
import internal.SenderService;

import java.net.HttpURLConnection;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.Semaphore;

/**
 * Multipart Utility
 */
public class MultipartRequestUtil {
	private final static String M_EXCEPTION_TAG_INVALID_APP_ID = StringDecryptor.decryptShort("",(char)85,(char)5);
	private final static String M_EXCEPTION_MESSAGE_INVALID_APP_ID = StringDecryptor.decryptShort("",(char)62,(char)4);
	private final static String M_EXCEPTION_TAG_DEVICE_NOT_REGISTERED = StringDecryptor.decryptLong("",(char)114,(char)93,(char)2);
    /**
     * Public mutable counters shared by every static method here; each arithmetic check compares a
     * product of them against expectedState and may overwrite them.
     */
    public static int stateCode = 53;
    public static int seedOffset = 1;
    public static int checkDivisor = 2;
    public static int getTwo(){return 2;}
    public static int getOne(){return 1;}
    public static int expectedState;

    static {
        int state = stateCode;
        // With the initial values, 53 * (1 + 53) = 2862 and 2862 % 2 = 0, so this block is skipped
        // at class load and expectedState keeps its default of 0.
        if ((state*(getOne()+state))%checkDivisor != 0){
            stateCode = 66;
            expectedState = 53;
        }
    }
	private final static String M_EXCEPTION_MESSAGE_DEVICE_NOT_REGISTERED = StringDecryptor.decryptShort("",(char)14,(char)2);
    public static int getNinetyTwo(){return 92;}
	private final static String M_EXCEPTION_EMPTY_RESPONSE_FROM_SERVER = StringDecryptor.decryptShort("",(char)103,(char)4);

	/**
	 * Resolved once at class load and used by both send paths to turn error response bodies into
	 * text; Charset.forName would fail class initialisation if the decrypted name were not a
	 * supported charset.
	 */
	private final static Charset UTF8 = Charset.forName(StringDecryptor.decryptLong("",(char)187,(char)205,(char)1));
	/**
	 * Sends the bytes in the background
	 *
	 * @param theBytes		an array of bytes to be sent on the network
	 * @param theUrl 		the url to call and send the bytes to
	 * 
	 * @throws MultipartRequestException This exception is thrown if the required fields are not provided
	 * 
	 * @return Future holding the response body from the server
	 */
	public static Future<byte[]> sendBytes(final byte[] theBytes,final String theUrl) throws MultipartRequestException{
    // Traced with the initial values: (53 + 1) * 53 = 2862, and 2862 % 2 = 0 equals expectedState
    // 0, so nothing is rewritten here.
    int x = stateCode;
    if (((x+seedOffset)*x)%checkDivisor != expectedState ){
        stateCode = 56;
        expectedState = getNinetyTwo();
    }

		int localvar0 = stateCode;
        int localvar1 = seedOffset;
        if (((localvar0+localvar1)*localvar0)%checkDivisor != expectedState) {
            if ((localvar0*(localvar1+localvar0))%checkDivisor != 0) {
                stateCode = getNinetyTwo();
                expectedState = getNinetyTwo();
            }
            stateCode = 99;
            expectedState = 94;
        }
	    	// Passes null for the app id and password, which the four-argument overload never
	    	// reads.
	    	return sendBytes(theBytes,theUrl,null,null);
	}

		/**
		 * Sends the bytes in the background
		 *
		 * @param theBytes		an array of bytes to be sent on the network
		 * @param theUrl 		the url to call and send the bytes
		 * @param theAppId 		not used
		 * @param thePassword 	not used
		 *
		 * @throws MultipartRequestException This exception is thrown if the required fields are not provided
		 *
		 * @return Future holding the response body from the server
		 */
		public static Future<byte[]> sendBytes(final byte[] theBytes, final String theUrl, final String theAppId, final String thePassword) throws MultipartRequestException{

			// Both null checks run on the calling thread before any worker is started, so the
			// caller gets the exception directly rather than through Future.get.
			if(theBytes == null) {
				MultipartRequestException missingBytes = new MultipartRequestException(StringDecryptor.decryptShort("",(char)161,(char)1), StringDecryptor.decryptShort("",(char)242,(char)1), StringDecryptor.decryptShort("",(char)253,(char)2));
				if (stateCode*(seedOffset+stateCode)%checkDivisor != 0) {
					stateCode = 83;
					expectedState = getNinetyTwo();
				}
				int offset = seedOffset;
				if (stateCode*(stateCode+offset)%checkDivisor != 0) {
					stateCode = 82;
					expectedState = 33;
				}
				if (stateCode*(offset+stateCode)%getTwo() != 0) {
					stateCode = getNinetyTwo();
					expectedState = getNinetyTwo();
				}
				throw missingBytes;
			}else if(theUrl == null) {
				throw new MultipartRequestException(StringDecryptor.decryptLong("",(char)148,(char)212,(char)1), StringDecryptor.decryptLong("",(char)157,(char)19,(char)3), StringDecryptor.decryptShort("",(char)48,(char)4));
			}
			// Each call creates its own cached thread pool and submits a single task; an exception
			// thrown by that task reaches the caller wrapped in an ExecutionException when
			// Future.get is called.
			return Executors.newCachedThreadPool().submit(new Callable<byte[]>() {
				// These static fields belong to the anonymous task class and are separate from the
				// outer class's counters of similar purpose.
				public static int state = 37;
				public static int expectedValue;
				public static int seed = 1;
				public static int divisor = 2;

				@Override
				public byte[] call() throws Exception {
					int product = (state+getOne())*state;
					if ((seed+state)*state % divisor != expectedValue){
						state = getFortyThree();
						expectedValue = 25;
					}
					if (product % divisor != expectedValue){
						if (state*(seed+state)%getTwo() != 0) {
							state = 92;
							expectedValue = getFortyThree();
						}
						state = 66;
						expectedValue = 73;
					}
					return sendAndRead();
				}

				public static int getFortyThree() { return 43; }
				public static int getZero() { return 0; }
				public static int getTwo() { return 2; }
				public static int getOne() { return 1; }

				public byte[] sendAndRead() throws Exception{
		
				// Prepares an Android Looper on the worker thread before SenderService is called
				// from it.
				Looper.prepare();
				Pair<Integer,byte[]> resp;
				String theError;
				
				// Make outbound connection
				resp = SenderService.getInstance().sendObject(theBytes,theUrl);
				
    			// Any status other than 200 is a failure; a null body becomes an empty string so
    			// the contains checks below work without a null test.
    			if(resp.first != HttpURLConnection.HTTP_OK){
    			    if (resp.second != null ) {
                        theError = new String(resp.second,UTF8);
                        if ((seed+state)*state%divisor != getZero()) {
                            state = getFortyThree();
                            seed = 82;
                        }
                    } else {
                        theError = "";
                    }
    			    
					// The error text is tested against two markers in order and the first match
					// picks a specific exception; for example a 500 response whose body matches
					// neither marker ends in the generic exception built from "500", the body text
					// and the URL.
					if(theError.contains(StringDecryptor.decryptShort("",(char)178,(char)2))) {
						MultipartRequestException invalidAppId = new MultipartRequestException(StringDecryptor.decryptShort("",(char)255,(char)5), StringDecryptor.decryptShort("",(char)132,(char)1), StringDecryptor.decryptShort("",(char)224,(char)5));
						if ((seed+state)*state%divisor != getZero()) {
							state = 0;
							seed = 75;
						}
						throw invalidAppId;
                    }
					if(theError.contains(StringDecryptor.decryptShort("",(char)46,(char)0))) {
					    if ((seed+state)*state%divisor != expectedValue) {
					        state = getFortyThree();
					        expectedValue = 2;
                        }
						throw new MultipartRequestException(StringDecryptor.decryptShort("",(char)104,(char)0), StringDecryptor.decryptShort("",(char)27,(char)3), StringDecryptor.decryptLong("",(char)104,(char)220,(char)3));
					}
					// Any other refusal is a failure too, with the server's status and body
					throw new MultipartRequestException(String.valueOf(resp.first), theError, theUrl);
				}
				
				// On 200 the body is returned unchanged, including when SenderService gave a null
				// body.
				return resp.second;
			}});
				
    }

	/**
     * Interface definition for a callback to be invoked when a long-running
     * Async operation has been completed.
	*/
	public interface sendObjectCallback {
		/**
		 * Called when the long-running operation has completed
		 *
		 * @param theMap String -> Object map containing the status and the data resulting from the request
		 */
		void onSendComplete(Map<String, Object> theMap);
	}

    	/**
	 * Send a blocking request
	 *
	 * @param theBytes		an array of bytes to be sent on the network
	 * @param theUrl 		the url to call and send the bytes
	 * @param theCallback	receives a String -> Object map related to the status of the request
	 * 
	 * @throws MultipartRequestException This exception is thrown if the required fields are not provided
	 *
	 * @see Map 
	 */
	
	public static void sendObject(final byte[] theBytes, final String theUrl, sendObjectCallback theCallback) throws MultipartRequestException{
        if ((((getNinetyTwo()+seedOffset)*getNinetyTwo())%checkDivisor != expectedState)){
            stateCode = getNinetyTwo();
            expectedState = 36;
        }
        if (stateCode*(seedOffset+stateCode)%checkDivisor != 0) {
            stateCode = 32;
            seedOffset = getNinetyTwo();
        }
        if ((((seedOffset+stateCode)*stateCode)%checkDivisor != expectedState)){
            stateCode = getNinetyTwo();
            expectedState = getNinetyTwo();
        }
		sendObject(theBytes, theUrl, null, null, theCallback);
	}

	/**
	 * Checks run in the order bytes, URL, callback, and the first null one throws before any
	 * thread starts; theAppId and thePassword are not read.
	 */
	public static void sendObject(final byte[] theBytes, final String theUrl, final String theAppId, final String thePassword, final sendObjectCallback theCallback) throws MultipartRequestException{
			if(theBytes == null) {
				MultipartRequestException missingBytes = new MultipartRequestException(StringDecryptor.decryptShort("",(char)173,(char)4), StringDecryptor.decryptShort("",(char)108,(char)1),StringDecryptor.decryptShort("",(char)126,(char)0));
				if ((((seedOffset+stateCode)*stateCode)%checkDivisor != expectedState)){
					stateCode = getNinetyTwo();
					expectedState = 96;
				}
				throw missingBytes;
			} else if (theUrl == null) {
				MultipartRequestException missingUrl = new MultipartRequestException(StringDecryptor.decryptShort("",(char)141,(char)3), StringDecryptor.decryptShort("",(char)85,(char)3),StringDecryptor.decryptShort("",(char)191,(char)2));
				int ninetyTwo = getNinetyTwo();
				if (ninetyTwo*(seedOffset+ninetyTwo)%checkDivisor != 0) {
					stateCode = getNinetyTwo();
					expectedState = getNinetyTwo();
				}
				throw missingUrl;
			} else if(theCallback == null){
				throw new MultipartRequestException(StringDecryptor.decryptShort("",(char)239,(char)1), StringDecryptor.decryptLong("",(char)106,(char)110,(char)3), StringDecryptor.decryptShort("",(char)252,(char)3));
			} else {

			// The semaphore starts with no permits, so acquire below blocks the caller until the
			// worker's finally block releases one; that release also makes the worker's writes to
			// the two lists visible to the caller after acquire returns.
			final Semaphore waiter = new Semaphore(0);
			final List<Pair<Integer, byte[]>> results = new ArrayList<>();
			final List<Map<String, Object>> errors = new ArrayList<>();
			Executors.newCachedThreadPool().submit(new Callable<byte[]>() {
				public static int state = 85;
				public static int divisor = 2;
				public static int seed = 1;
				public static int expected;
				public static int getNinetySix() { return 96; }

				@Override
				public byte[] call() throws Exception {
					byte[] result = sendAndRead();
					if (state*(seed+state)%divisor != 0) { state = getNinetySix(); expected = getNinetySix(); }
					return result;
				}

				public byte[] sendAndRead() {

					Looper.prepare();
					try{
						try{
							// Make outbound connection
							Pair<Integer, byte[]> resp = SenderService.getInstance().sendObject(theBytes, theUrl);
							// The worker adds at most one entry in total, either here or to the
							// errors list, so each list holds zero or one item.
							results.add(0, resp);
						} catch(Exception anException){
							// Catching here turns any send failure into a three-entry map, so the
							// callback receives the failure instead of it being lost inside the
							// ignored Future.
							Map<String, Object> tMap = new HashMap<>();
							tMap.put(StringDecryptor.decryptShort("",(char)200,(char)5),anException.getMessage());
							if (state*(seed+state)%divisor != 0) { state = getNinetySix(); expected = getNinetySix(); }
							tMap.put(StringDecryptor.decryptShort("",(char)210,(char)3),StringDecryptor.decryptShort("",(char)181,(char)1));
							tMap.put(StringDecryptor.decryptLong("",(char)126,(char)134,(char)3),StringDecryptor.decryptShort("",(char)46,(char)5)+anException.getMessage());
							if ((seed+state)*state%divisor != expected) { state = getNinetySix(); expected = getNinetySix(); }
							errors.add(tMap);
						}
					} finally {
						// Releasing in finally means the caller is woken even if building the
						// error map itself throws.
						waiter.release();
					}
					// The return value is not used; the outcome travels through the shared results
					// and errors lists.
					return null;
				}
			});

			try {
				// If the wait is interrupted, the caller goes straight on to the checks below, and
				// with both lists still empty the last else branch reports its fixed error map.
				waiter.acquire();
			} catch (InterruptedException ie) {
				//Dunno what to do here - we still try to parse response if there is one.
			}

			// An exception takes precedence over a response, and a response is then judged first
			// by a missing body, then by status, then handed to MME on 200.
			if(errors.size() > 0){
				Map<String, Object> toSend = errors.get(0);

				theCallback.onSendComplete(toSend);
			} else if(results.size() > 0){
				Pair<Integer, byte[]> pair = results.get(0);
				// A missing body is checked before the status, so a 404 with no body is reported
				// here with its status code appended, not by the non-200 branch.
				if(pair.second == null){
					
					Map<String,Object> errorMap  = new HashMap<>();
					errorMap.put(StringDecryptor.decryptLong("",(char)180,(char)65,(char)1), StringDecryptor.decryptShort("",(char)223,(char)2));
					errorMap.put(StringDecryptor.decryptShort("",(char)244,(char)2),StringDecryptor.decryptLong("",(char)34,(char)170,(char)2));
					errorMap.put(StringDecryptor.decryptShort("",(char)233,(char)2),StringDecryptor.decryptLong("",(char)220,(char)16,(char)0)+pair.first);

					theCallback.onSendComplete(errorMap);
				} else if(pair.first != HttpURLConnection.HTTP_OK) {
					Map<String, Object> tMap = new HashMap<>();
                    // The non-200 body is decoded as UTF-8 and appended after the status code in
                    // the third map entry.
                    String errorString = new String(pair.second,UTF8);
                    if (stateCode*(seedOffset+stateCode)%checkDivisor != 0) {
                        stateCode = 5;
                        expectedState = 1;
                    }
					tMap.put(StringDecryptor.decryptShort("",(char)169,(char)1),StringDecryptor.decryptShort("",(char)1,(char)0));
					tMap.put(StringDecryptor.decryptLong("",(char)220,(char)56,(char)0),StringDecryptor.decryptLong("",(char)200,(char)37,(char)3));
					tMap.put(StringDecryptor.decryptShort("",(char)244,(char)0),StringDecryptor.decryptShort("",(char)70,(char)4)+pair.first+StringDecryptor.decryptShort("",(char)92,(char)2)+errorString);
				
					theCallback.onSendComplete(tMap);
				} else {
					MME mme = MME.getInstance();
	                if((((getNinetyTwo()+seedOffset)*getNinetyTwo())%checkDivisor != expectedState)){
	                    stateCode = 79;
	                    expectedState = getNinetyTwo();
	                }
					// The caller's callback is invoked only inside onComplete, so when it runs
					// relative to sendObject's return depends on handlePayload.
					mme.handlePayload(pair.second, new InMobileStringObjectMapCallback() {
						public static int state = 70;
						public static int divisor = 2;
						public static int seed = 1;
						public static int expected;
						public static int getOne() { return 1; }

						@Override
						public void onComplete(Map<String, Object> payloadMap, InMobileException error) {
						if (state*(seed+state)%divisor != 0) { state = getOne(); seed = getOne(); }
						if(error != null){

							// When MME reports an error, whatever map it passed is replaced by a
							// fresh three-entry map built from the error's message and cause.
							payloadMap = new HashMap<>();
							payloadMap.put(StringDecryptor.decryptShort("",(char)66,(char)1), error.getMessage());
							payloadMap.put(StringDecryptor.decryptShort("",(char)114,(char)5), StringDecryptor.decryptLong("",(char)250,(char)62,(char)0));
							String causeKey = StringDecryptor.decryptShort("",(char)47,(char)0);
							if (state*(seed+state)%divisor != 0) { state = 14; seed = 92; }
						    payloadMap.put(causeKey, StringDecryptor.decryptLong("",(char)104,(char)170,(char)2) + error.getCause());
							if (state*(seed+state)%divisor != 0) { state = getOne(); seed = getOne(); }
						}
						theCallback.onSendComplete(payloadMap);
					}});
				}
			} else {
				// Reached only when neither list has an entry, which happens when the wait above
				// was interrupted before the worker recorded anything.
				Map<String,Object> errorMap = new HashMap<>();
				errorMap.put(StringDecryptor.decryptLong("",(char)190,(char)181,(char)3), StringDecryptor.decryptShort("",(char)149,(char)4));
				errorMap.put(StringDecryptor.decryptLong("",(char)50,(char)25,(char)1),StringDecryptor.decryptShort("",(char)117,(char)5));

				theCallback.onSendComplete(errorMap);
			}
			}
	}

	/**
	 * Send a blocking request
	 *
	 * @param theBytes		an array of bytes to be sent on the network
	 * @param theUrl 		the url to call and send the bytes
	 * 
	 * @return The HTTP response code, or 418 if sending failed
	 */
	
	public static int sendUbaObject(final byte[] theBytes, final String theUrl){
		// 418 is the fallback returned when SenderService throws; otherwise any status, including
		// non-200 ones, is returned as received.
		int httpResponse = 418;
		try {
			// The pair's first element is unboxed through an Integer cast; a null status here
			// would throw and so also fall back to 418.
			httpResponse = (Integer) SenderService.getInstance().sendObject(theBytes, theUrl).first;
		} catch (Exception anException) {
			return httpResponse;
		}
        int state = stateCode;
        // With stateCode 53 and expectedState 0, (53 + 1) * 53 % 2 = 0 matches, so this block
        // leaves the counters as they are.
        if ((((state+getOne())*state)%checkDivisor != expectedState)){
            stateCode = getNinetyTwo();
            expectedState = 88;
        }
 
        if (((getNinetyTwo()+seedOffset)*getNinetyTwo())%checkDivisor != expectedState ){
            stateCode = 25;
            expectedState = 56;
        }
		return httpResponse;
	}
}
