/*
 * Keeps records in memory as byte arrays and mirrors them to one file. openRecordStore loads the
 * file, addRecord and setRecord change the list and then rewrite the whole file, and getRecord
 * hands out copies. The file holds an int count followed by each record as an int length and its
 * bytes, written and read in big-endian order through DataOutputStream and DataInputStream.
 */
package com.dorbenor.zombiefigher.rms;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import com.dorbenor.zombiefigher.GT;

/**
 * A J2ME-style record store kept as one file in the app's private files. Records are numbered
 * from 1, and every add or set is written through to the file.
 */
public class RecordStore {
	private File iFile;
	private ArrayList<byte[]> iRecords = new ArrayList<byte[]>();

	private RecordStore(File aFile) {
		iFile = aFile;
	}

	/**
	 * Opens the store called name, creating an empty one when create is set; without create a
	 * missing store throws.
	 */
	public static RecordStore openRecordStore(String name, boolean create) throws IOException {
		// Needs GT.iCanvas to be set, since the files dir is found through it. Each name gets its
		// own file.
		File file = new File(GT.iCanvas.getContext().getFilesDir(), "rms-" + name);
		RecordStore rs = new RecordStore(file);
		if (file.exists()) {
			DataInputStream in = new DataInputStream(new FileInputStream(file));
			try {
				int n = in.readInt();
				for (int i = 0; i < n; i++) {
					// Reads the same layout that save writes. A short file makes the reader throw
					// EOFException, which reaches the caller.
					byte[] b = new byte[in.readInt()];
					in.readFully(b);
					rs.iRecords.add(b);
				}
			} finally {
				in.close();
			}
		} else if (create) {
			// Writes a zero count so that the next open finds the file.
			rs.save();
		} else {
			throw new IOException("record store not found: " + name);
		}
		return rs;
	}

	public int getNumRecords() {
		return iRecords.size();
	}

	public byte[] getRecord(int recordId) throws IOException {
		// Returns a clone, so a caller's change cannot alter the stored record without going
		// through setRecord.
		return iRecords.get(index(recordId)).clone();
	}

	/**
	 * Adds a record and returns its id.
	 */
	public int addRecord(byte[] data, int offset, int numBytes) throws IOException {
		iRecords.add(copy(data, offset, numBytes));
		save();
		// Ids are 1-based, so the new record's id is the new size; the first add returns 1.
		return iRecords.size();
	}

	public void setRecord(int recordId, byte[] newData, int offset, int numBytes)
			throws IOException {
		iRecords.set(index(recordId), copy(newData, offset, numBytes));
		save();
	}

	/**
	 * Nothing to release, since every change is already written.
	 */
	public void closeRecordStore() {
	}

	private int index(int recordId) throws IOException {
		// Valid ids run from 1 to getNumRecords; 0 or anything past the end throws.
		if (recordId < 1 || recordId > iRecords.size()) {
			throw new IOException("invalid record id: " + recordId);
		}
		return recordId - 1;
	}

	private static byte[] copy(byte[] data, int offset, int numBytes) {
		byte[] b = new byte[numBytes];
		// arraycopy throws when offset plus numBytes runs past the end of data.
		System.arraycopy(data, offset, b, 0, numBytes);
		return b;
	}

	private void save() throws IOException {
		// FileOutputStream truncates the file, so each save rewrites it whole.
		DataOutputStream out = new DataOutputStream(new FileOutputStream(iFile));
		try {
			out.writeInt(iRecords.size());
			for (byte[] b : iRecords) {
				out.writeInt(b.length);
				out.write(b);
			}
		} finally {
			out.close();
		}
	}
}
