package com.almenia.saxindo4;

import java.util.ArrayList;
import java.util.Random;

public class ColorGenerator {

	private static Random random = new Random();

	// Adds a random colour: red, green and blue, each 0 to 255
	public static void pushColor(ArrayList<ArrayList<Integer>> colors) {
		ArrayList<Integer> color = new ArrayList<Integer>();
		for (int i = 0; i < 3; i++) {
			// nextInt(256) never returns 256, so each of the three values stays within 0 to 255.
			color.add(random.nextInt(256));
		}
		colors.add(color);
	}

	// Removes and returns the colour pushed earliest
	public static ArrayList<Integer> popColor(ArrayList<ArrayList<Integer>> colors) {
		// Throws IndexOutOfBoundsException on an empty list.
		return colors.remove(0);
	}
}
