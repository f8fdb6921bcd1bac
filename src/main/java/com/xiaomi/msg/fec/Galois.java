/*
 * Arithmetic over GF(2^8): the constructor builds power and log tables of the generator 2, then
 * multiplication and division add or subtract logs and map back through element(); addition is
 * XOR.
 */
package com.xiaomi.msg.fec;

public class Galois {

	public static volatile Galois instance;

	public int degree = 8;

	public int order;

	public int gen_polo;

	public int[] table;

	public int[] indexTable;

	public Galois() {
		order = 1 << degree;
		gen_polo = 0x11d;
		table = new int[(int) Math.pow(2, degree)];
		indexTable = new int[(int) Math.pow(2, degree)];

		table[0] = 1;
		table[order - 1] = table[0];
		indexTable[0] = 0;
		indexTable[1] = 0;

		for (int i = 1; i < order - 1; ++i)  {
			int msb = table[i - 1] >> (degree - 1); // get the MSB(0,1)
			// multi by 2, table[i]=table[i-1]*2;
			int temp =  (table[i - 1] << 1);
			// Multiplies by 2 and reduces: when the old top bit is set, 0 - msb is all ones so
			// gen_polo is XORed in; e.g. 0x80 becomes 0x100 ^ 0x11d = 0x1d.
			table[i] = temp ^ ((0 - msb) & gen_polo);
			indexTable[table[i]] = i;
		}
	}

	public static Galois instance() {
		if (instance == null) {
			synchronized (Galois.class) {
				if (instance == null) {
					instance = new Galois();
				}
			}
		}
		return instance;
	}

	public int add(int x, int y) {
		return x ^ y;
	}

	public int sub(int x, int y) {
		return x ^ y;
	}

	public int div(int x, int y) {
		// For y == 0 the integer division throws ArithmeticException; for x == 0 with nonzero y it
		// yields 0.
		if (x == 0 || y == 0) {
			return x /y;
		}
		return element(order -1 + indexTable[x] - indexTable[y]);
	}

	public int element(int i) {
		return table[i % (order -1)];
	}

	public int index(int i) {
		return indexTable[i];
	}

	public int multi(int x, int y) {
		if (x == 0 || y == 0) {
			return 0;
		}
		return element(indexTable[x] + indexTable[y]);
	}

	public int pow(int x, int y) {
		if (y == 0) {
			return 1;
		}
		int ret = x;
		for (int i = 1; i < y; ++i) {
			ret = multi(ret, x);
		}
		return ret;
	}
}
