/*
 * Holds one riddle row as decrypted text plus its favourite flag. getLatinRiddle and
 * getLatinAnswer transliterate on every call instead of storing Latin text. equals and hashCode
 * depend only on id, so two instances with the same id compare equal whatever their text.
 */
package com.sellalix.tiriddles.entity;

import com.sellalix.tiriddles.util.Transliterate;

public class Riddle {

	private int id;
	private String riddle;
	private String answer;
	private boolean favo;
	
	public int getId() {
		return id;
	}
	
	public void setId(int id) {
		this.id = id;
	}
	
	public String getRiddle() {
		return riddle;
	}
	
	public String getLatinRiddle() {
		return Transliterate.transliterate(riddle);
	}
	
	public void setRiddle(String riddle) {
		this.riddle = riddle;
	}
	
	public String getAnswer() {
		return answer;
	}
	
	public String getLatinAnswer() {
		return Transliterate.transliterate(answer);
	}
	
	public void setAnswer(String answer) {
		this.answer = answer;
	}
	
	public boolean isFavo() {
		return favo;
	}

	public void setFavo(boolean favo) {
		this.favo = favo;
	}
	
	public String toString() {
		return riddle;
	}
	
	public boolean equals(Object o) {
		return (o instanceof Riddle) && (((Riddle) o).id == this.id);
	}

	@Override
	public int hashCode() {
		return 497 + id;
	}
}
