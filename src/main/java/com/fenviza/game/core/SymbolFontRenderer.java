package com.fenviza.game.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;
import java.util.Locale;

import nemesis.CommonUtils;
import nemesis.StringDecoder;

/// Renderizador de fontes simbolicas (Webdings/Wingdings etc.) via Typeface + Paint.
/// Devolve os bytes RGBA do texto renderizado num Bitmap.
public class SymbolFontRenderer
{
	private static final String TAG = StringDecoder.decode("", "");

	/// Diretorio das fontes. Setado em {@link #init}.
	private static File sFontsDir = null;
	/// Arquivos de fonte da pasta, indexados pelo nome base (sem extensao) **em minusculo**.
	private static HashMap<String, File> sIndice = null;
	/// Cache, por caminho do arquivo, de "a fonte usa cmap simbolico".
	private final static HashMap<String, Boolean> sSymbolCmap = new HashMap<String, Boolean>();

	private static Typeface sCachedWebdings = null;
	private static Typeface sCachedWingding = null;
	private static Typeface sCachedWingding2 = null;
	private static Typeface sCachedWingding3 = null;
	private static Typeface getTypeface(String faceName){
		if (faceName.equalsIgnoreCase(StringDecoder.decode("", ""))){
			if (sCachedWebdings == null)
				sCachedWebdings = loadFace(StringDecoder.decode("", ""));
			return sCachedWebdings;
		}
		else if (
			faceName.equalsIgnoreCase(StringDecoder.decode("", ""))
			|| faceName.equalsIgnoreCase(StringDecoder.decode("", ""))
		){
			if (sCachedWingding == null)
				sCachedWingding = loadFace(StringDecoder.decode("", ""));
			return sCachedWingding;
		}
		else if (faceName.equalsIgnoreCase(StringDecoder.decode("", "")))
		{
			if (sCachedWingding2 == null)
				sCachedWingding2 = loadFace(StringDecoder.decode("", ""));
			return sCachedWingding2;
		}
		else if (faceName.equalsIgnoreCase(StringDecoder.decode("", "")))
		{
			if (sCachedWingding3 == null)
				sCachedWingding3 = loadFace(StringDecoder.decode("", ""));
			return sCachedWingding3;
		}
		else
		{
			return loadFace(faceName);
		}
	}

	/// Define o caractere do simbolo: fontes com cmap simbolico (3,0) mapeiam os codigos
	/// na faixa U+F000..U+F0FF; as demais usam o codigo direto.
	private static char glifoDe(Paint p, String faceName, int unicode1, boolean hasSymbolCmap)
	{
		char visible = (char)(0xF000 + unicode1);
		if (hasSymbolCmap)return visible;
		return (char)unicode1;
	}
	/// true se a fonte esta na pasta de fontes.
	public static boolean hasFace(String faceName)
	{
		if (faceName == null || faceName.isEmpty())return false;
		return indice().containsKey(faceName.toLowerCase(Locale.ROOT));
	}

	/// Indexa a pasta de fontes sob demanda.
	private static HashMap<String, File> indice()
	{
		if (sIndice != null)return sIndice;
		
		sIndice = new HashMap<String, File>();
		if (sFontsDir == null){
			Log.w(TAG, StringDecoder.decode("", ""));
			return sIndice;
		}
		File[] fs = sFontsDir.listFiles();
		if (fs != null){
			for (File f : fs){
				if (!f.isFile())continue;
				String nome = f.getName();
				int dot = nome.lastIndexOf('.');
				if (dot > 0)nome = nome.substring(0, dot);
				sIndice.put(nome.toLowerCase(Locale.ROOT), f);
			}
		}
		Log.i(TAG, StringDecoder.decode("", "")+sIndice.size()+StringDecoder.decode("", "")+sFontsDir);
		return sIndice;
	}

	public static void init(Context context)
	{
		sFontsDir = new File(context.getExternalFilesDir(null), StringDecoder.decode("", ""));
	}
	
	/// Abre a fonte pelo nome. null se nao estiver na pasta ou se falhar ao abrir.
	private static Typeface loadFace(String faceName)
	{
		if (faceName == null || faceName.isEmpty())return null;
		Typeface tf = null;
		File f = indice().get(faceName.toLowerCase(Locale.ROOT));
		if (f == null){
			StringBuilder builder = new StringBuilder();
			CommonUtils.appendDecoded("", "", builder, faceName);
			Log.w(TAG, builder.append(StringDecoder.decode("", "")).append(sFontsDir).toString());
		}else{
			try{
				tf = Typeface.createFromFile(f);
				Log.i(TAG, StringDecoder.decode("", "")+f.getAbsolutePath());
			}catch (Exception e){
				Log.e(TAG, StringDecoder.decode("", "")+f+StringDecoder.decode("", "")+e.getMessage());
				tf = null;
			}
		}
		return tf;
	}
	/// Renderiza os codigos (um byte por caractere; 0x0A quebra a linha, demais abaixo de 0x20 sao ignorados)
	/// com a fonte via Paint+Typeface num Bitmap e devolve os bytes RGBA. null em falha.
	/// @param align 0=esquerda, 1=centro (tambem centraliza verticalmente), 2=direita.
	public static byte[] renderToBytes(int width, int height, byte[] codigos, String faceName, int zoom, int textColor, int bgColor, int align, int[] colors)
	{
		if (width <= 0 || height <= 0)
			return null;
		if (codigos == null || codigos.length == 0)
			return null;
		File faceNativa = indice().get(faceName.toLowerCase(Locale.ROOT));
		if (faceNativa == null && faceName.equalsIgnoreCase(StringDecoder.decode("", "")))
			faceNativa = indice().get(StringDecoder.decode("", ""));
		boolean hasSymbolCmap = faceNativa != null && usaCmapSymbol(faceNativa);
		Typeface tf = getTypeface(faceName);
		if (tf == null)
		{
			StringBuilder builder = new StringBuilder();
			CommonUtils.appendDecoded("", "", builder, faceName);
			Log.w(TAG, builder.append(StringDecoder.decode("", "")).toString());
			return null;
		}
		Paint medirP = new Paint();
		medirP.setTypeface(tf);
		// texto final e cor de cada caractere
		StringBuilder tmp = new StringBuilder(codigos.length);
		int[] corChar = new int[codigos.length];
		int n = 0;
		for (int i = 0; i < codigos.length; i++)
		{
			int unicode = codigos[i] & 0xFF;
			int cor = (colors != null && i < colors.length) ? colors[i] : textColor;
			if (unicode == 0x0A)
			{
				tmp.append('\n');
				corChar[n++] = cor;
			}
			else if (unicode >= 0x20)
			{
				tmp.append(glifoDe(medirP, faceName, unicode, hasSymbolCmap));
				corChar[n++] = cor;
			}
		}
		String texto = tmp.toString();
		if (texto.isEmpty())
			return null;
		Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas cv = new Canvas(bmp);
		cv.drawColor(bgColor);
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setTypeface(tf);
		p.setTextSize(100.0f);
		// medicao via FontMetrics: escala o tamanho para que ascent+descent fique em 'zoom' pixels
		Paint.FontMetrics fm = p.getFontMetrics();
		float recRef = -fm.ascent + fm.descent;
		p.setTextSize(recRef > 0f ? 100.0f / recRef * zoom : zoom);
		p.setColor(textColor);
		fm = p.getFontMetrics();
		float lh = -fm.top + fm.bottom; // altura real da linha no tamanho final
		// Quebra em linhas no '\n' e desenha pedaco a pedaco, avancando o X pelo advance real de cada um.
		String[] linhas = texto.split("\n", -1);
		int maxLinhas = linhas.length;
		float blocoTotal = maxLinhas * lh;
		int idxCor = 0; // indice absoluto do inicio da linha atual no texto
		// Caso especial: uma so linha mais alta que o bitmap => centraliza verticalmente pelos bounds reais do texto.
		if (linhas.length == 1 && lh > height && !linhas[0].isEmpty())
		{
			Rect rb = new Rect();
			String s0 = linhas[0];
			p.getTextBounds(s0, 0, s0.length(), rb);
			float tx0;
			float logo;
			if (rb.width() > 0 && rb.height() > 0)
			{
				switch (align)
				{
					case 2:
						tx0 = width - rb.width() - rb.left;
						break; // direita
					case 1:
						tx0 = (width - rb.width()) / 2f - rb.left;
						break; // centro-horizontal pela tinta real
					default:
						tx0 = -rb.left;
						break; // esquerda
				}
				logo = (height - rb.height()) / 2f - rb.top; // centro vertical pela tinta real
				cv.drawText(linhas[0], tx0, logo, p);
				byte[] unicoCorRun = paraRgbaDireto(bmp, width, height);
				bmp.recycle();
				return unicoCorRun;
			}
		}
		// Geral: empilha as linhas a partir do topo (ou do bloco centralizado verticalmente se align == 1).
		float logoY;
		if (align == 1)
		{
			float inicio = (height - blocoTotal) / 2f;
			logoY = inicio - fm.top;
		}
		else
		{
			logoY = -fm.top;
		}
		for (String piece : linhas)
		{
			if (piece.isEmpty())
			{
				idxCor += piece.length() + 1;
				logoY += lh;
				continue;
			}
			float larg = p.measureText(piece);
			float tx;
			switch (align)
			{
				case 1:
					tx = (width - larg) / 2f;
					break; // centro-horizontal
				case 2:
					tx = width - larg;
					break; // direita
				default:
					tx = 0f;
					break; // esquerda
			}

			// avisa quando a linha comeca fora do bitmap
			if (logoY > height || tx > width)
			{
				Log.w(TAG, String.format(StringDecoder.decode("", ""),
						faceName, zoom, width, height, tx, logoY));
			}
			// Desenha por trechos de mesma cor: so troca a cor do Paint quando a cor do proximo caractere difere.
            float substitua = tx;

			int i = 0;
			while (i < piece.length())
			{
				int corRun = (idxCor + i < n) ? corChar[idxCor + i] : textColor;
				int j = i + 1;
				while (j < piece.length() && ((idxCor + j < n) ? corChar[idxCor + j] : textColor) == corRun)
					j++;

				String sub = piece.substring(i, j);
				p.setColor(corRun);
				cv.drawText(sub, substitua, logoY, p);
				substitua += p.measureText(sub);
				i = j;
			}

			idxCor += piece.length() + 1; // +1 do '\n' consumido no split
			logoY += lh;
		}
		byte[] rgba = paraRgbaDireto(bmp, width, height);
		bmp.recycle();
		return rgba;
	}
	/// ARGB -> RGBA. Sem transformacao de cor/alpha.
	private static byte[] paraRgbaDireto(Bitmap bmp, int width, int height)
	{
		int[] px = new int[width * height];
		bmp.getPixels(px, 0, width, 0, 0, width, height);
		byte[] rgba = new byte[px.length * 4];
		int j = 0;
		for (int argb : px)
		{
			rgba[j++] = (byte)((argb >> 16) & 0xFF);
			rgba[j++] = (byte)((argb >> 8) & 0xFF);
			rgba[j++] = (byte)(argb & 0xFF);
			rgba[j++] = (byte)((argb >>> 24) & 0xFF);
		}
		return rgba;
	}
	
	// --- leitura big-endian do .ttf
	
	/// Le um valor de 2 bytes na posicao off (unsigned) a partir dos dados do .ttf
	private static int ler2(byte[] d, int off)
	{
		return ((d[off] & 0xFF) << 8) | (d[off + 1] & 0xFF); }
	/// Le um valor de 4 bytes na posicao off (unsigned) a partir dos dados do .ttf
	private static long ler4(byte[] d, int off)
	{
		return ((long)(d[off] & 0xFF) << 24) | ((long)(d[off + 1] & 0xFF) << 16)
			| ((long)(d[off + 2] & 0xFF) << 8) | (d[off + 3] & 0xFF);
	}

	/// Analisa a tabela 'cmap': true se ha o mapa simbolico (platformID=3/encodingID=0)
	/// e nenhum mapa Unicode (3/>=1 ou platformID=0). Resultado em cache por caminho do arquivo.
	private static boolean usaCmapSymbol(File file)
	{
		String cacheKey = file.getAbsolutePath();
		Boolean jaUsado = sSymbolCmap.get(cacheKey);
		if (jaUsado != null)return jaUsado;

		boolean usaSymbolCmap = false;
		try{
			byte[] d = new byte[Math.min((int) file.length(), 1 << 20)];
			FileInputStream in = new FileInputStream(file);
			int lidos = in.read(d);
			in.close();

			int numTables = ler2(d, 4);
			int offCmap = -1;
			for (int i = 0; i < numTables; i++){
				int rec = 12 + i * 16;
				if (rec + 16 > lidos)break;
				if (
					d[rec] == 'c'
					&& d[rec + 1] == 'm'
					&& d[rec + 2] == 'a'
					&& d[rec + 3] == 'p'
				){
					offCmap = (int)ler4(d, rec + 8);
					break;
				}
			}
			if (offCmap > 0 && offCmap + 4 <= lidos){
				int numenc = ler2(d, offCmap + 2);
				boolean temSymbol = false;
				boolean outrosMapas = false;
				for (int i = 0; i < numenc; i++){
					int rec = offCmap + 4 + i * 8;
					if (rec + 8 > lidos)break;
					int platformId = ler2(d, rec);
					int encodingId = ler2(d, rec + 2);
					if (
						platformId == 3
						&& encodingId == 0
					)temSymbol = true;
					if (
						(platformId == 3 && encodingId >= 1)
						|| platformId == 0
					)outrosMapas = true;
				}
				usaSymbolCmap = temSymbol && !outrosMapas;
			}
		}catch (Exception e){
			Log.w(TAG, StringDecoder.decode("", "")+file.getName()+StringDecoder.decode("", "")+e.getMessage());
		}
		
		Log.i(TAG, StringDecoder.decode("", "")+file.getName()+StringDecoder.decode("", "") +(usaSymbolCmap?StringDecoder.decode("", ""):StringDecoder.decode("", "")));
		sSymbolCmap.put(cacheKey, usaSymbolCmap);
		return usaSymbolCmap;
	}
}
