package edu.cmu.ri.mrpl;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

/**
 * Class to validate that we have permission to access code.
 * The constructor contacts a validation server and exits the program
 * if access is not granted.
 */
public class Validate {

    /** 
     * {@code codeForSubclass} must obviously be different for different codes.
     */
    protected static final int codeForSubclass= 26361;

    /**
     * Port to connect back to in order to validate
     */
    private static final int PORT= 6666;

    /**
     * master code that we're trying to validate, if the other end 
     * responds to us, as "open sesame"
     */
    private static final String CODE= "open sesame";

    /**
     * First byte of address 
     */
    private static final byte IP_A = (byte)0x80;

    /**
     * Second byte of address 
     */
    private static final byte IP_B = 0x02;

    /**
     * Third byte of address 
     */
    private static final byte IP_C = (byte)0xc3;

    /**
     * Fourth byte of address 
     */
    private static final byte IP_D = 0x5f;

    /**
     * Simple constructor that checks that we're allowed to access the 
     * child class.
     */
    protected Validate(){

	// The exit codes are 1 for address failure, 3 for connect failure, 4 for read failure and 5
	// for a wrong reply. The constructor returns only when the first line read equals CODE.
	String text= null;
	
	Socket sock= null;
	byte[] addr= new byte[4];
	InetAddress in_addr= null;

	addr[0]= IP_A;
	addr[1]= IP_B;
	addr[2]= IP_C;
	addr[3]= IP_D;

	try {
	    // The system property validate.host, where set, names the server instead of the address above.
	    String host= System.getProperty("validate.host");
	    // getByAddress with four bytes builds an IPv4 address without a lookup; getByName resolves
	    // the property's host name.
	    in_addr= host == null ? InetAddress.getByAddress(addr) : InetAddress.getByName(host);
	} catch(UnknownHostException e){
	    System.err.println("Internal error.");
	    System.exit(1);
	}
	
	try {
	    sock= new Socket(in_addr, PORT);
	} catch (IOException e) {
	    System.err.println("Cannot verify access (need a network connection).");
	    System.exit(3);
	}
	
	try {
	    BufferedReader in= new BufferedReader(new InputStreamReader(sock.getInputStream()));
	    // readLine returns null if the server closes before sending a line. Null then fails the
	    // equals check below, and the program exits with 5.
	    text= in.readLine();
	} catch (IOException ioe) {
	    System.err.println("Cannot verify access.");
	    System.exit(4);
	}
	
	if(!CODE.equals(text)){
	    System.err.println("You are not authorized to run this code.");
	    System.exit(5);
	}
	
    }
}
