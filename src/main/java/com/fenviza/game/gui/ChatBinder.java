/*
 * Manages a panel of saved chat binds, which are short texts the player can send to chat with one
 * tap. The constructor wires the add and close buttons, then loadConfig fills the list from a file
 * or with three default entries and builds one row per bind, and the panel starts hidden. The
 * in-memory binds list and the file are kept in step: each add or delete rewrites the whole file
 * through saveBindsToFile, followed by UiRefresher.refresh. Each row keeps its own text, so
 * sending or deleting works from the row and not from a list index.
 */
package com.fenviza.game.gui;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.playfivecity.game.R;

import com.jalnozo.devtech.NvEventQueueActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

import nemesis.ViewAnimations;
import nemesis.StringDecoder;
import nemesis.UiRefresher;

public class ChatBinder {
	public Activity activity;
	/**
	 * Binds in display order. loadConfig replaces this list with the loaded one, and add and
	 * delete change it afterwards.
	 */
	private List<String> binds = new ArrayList<>();
	private LinearLayout binds_cop;
	private LinearLayout binder_layout;
	private Button add_new_bind_btn;
	private Button close_btn;
	private EditText bind_input;

	public ChatBinder(Activity activity) {
		this.activity = activity;

		binder_layout = activity.findViewById(R.id.binderBG);
		binds_cop = activity.findViewById(R.id.binds_cop);
		add_new_bind_btn = activity.findViewById(R.id.add_new_bind_btn);
		close_btn = activity.findViewById(R.id.close_btn);
		bind_input = activity.findViewById(R.id.bind_input);

        // Appends the typed text as it stands and saves the full list before building its row, so
        // the file already holds the new bind when the row appears.
        add_new_bind_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String input = bind_input.getText().toString();
				binds.add(input);
				saveBindsToFile(binds);
				UiRefresher.refresh();
				UiRefresher.update();
				addLinearLayoutWithElements(input, StringDecoder.decode("",""), StringDecoder.decode("",""));
			}
		});

		close_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				toggleVisibility();
			}
		});

		// Must run after the view lookups above, because it builds rows into binds_cop.
		loadConfig();

		UiRefresher.refresh();

		// Esconde a lista de binds
		ViewAnimations.hide(binder_layout, true);
	}

	/**
	 * Builds one horizontal row: a TextView with weight 1 that takes the spare width, then Use and
	 * Delete buttons with the given labels. The listeners capture editText and this row, so each
	 * row acts on its own bind.
	 */
	private void addLinearLayoutWithElements(String editText, String buttonUse, String buttonDelete) {
		LinearLayout newLinearLayout = new LinearLayout(activity);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT
		);
		layoutParams.setMargins(0, 8, 0, 0);
		newLinearLayout.setPadding(8, 8, 8, 8);
		newLinearLayout.setLayoutParams(layoutParams);
		newLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
		newLinearLayout.setBackgroundResource(R.drawable.winroundedgrad2);

		// Criar um TextView programaticamente
		TextView textView = new TextView(activity);
		LinearLayout.LayoutParams editTextParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT,
				1.0f // Definir o peso para expandir o TextView
		);
		textView.setLayoutParams(editTextParams);
		textView.setText(editText);
		textView.setTextColor(Color.WHITE);

		// Criar um Button "Use" programaticamente
		Button btnUse = new Button(activity);
		LinearLayout.LayoutParams buttonUseParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT
		);
		btnUse.setLayoutParams(buttonUseParams);
		btnUse.setTextColor(Color.WHITE);
		btnUse.setText(buttonUse);
		btnUse.setBackgroundResource(R.drawable.brp_dialog_button_two);

		// Criar um Button "Delete" programaticamente
		Button btnDelete = new Button(activity);
		LinearLayout.LayoutParams buttonDeleteParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT
		);
		buttonDeleteParams.setMargins(0, 0, 8, 0);
		btnDelete.setLayoutParams(buttonDeleteParams);
		btnDelete.setText(buttonDelete);
		btnDelete.setTextColor(Color.WHITE);
		btnDelete.setBackgroundResource(R.drawable.button_br_red);

		// Adicionar as Views ao Linear Layout
		newLinearLayout.addView(textView);
		newLinearLayout.addView(btnUse);
		newLinearLayout.addView(btnDelete);

		// Adicionar o novo Linear Layout a lista de binds
		binds_cop.addView(newLinearLayout);

		// Implementar ações dos botões
		btnUse.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Ação do botão "Use"
				NvEventQueueActivity.sendChatMessageStr(editText);
				bind_input.setText("");
				toggleVisibility();
			}
		});

		btnDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Ação do botão "Delete"
				removeBindByText(editText);
				binds_cop.removeView(newLinearLayout);
			}
		});
	}

	/**
	 * Reads the bind file line by line, one bind per line, using the platform default charset. A
	 * missing file gives an empty list, and a read error returns whatever lines were read before
	 * it instead of throwing.
	 */
	private List<String> loadBindsFromFile() {
		List<String> list = new ArrayList<>();
		File diretorio = new File(StringDecoder.decode("",""));
		File arquivo = new File(diretorio, StringDecoder.decode("",""));

		if (arquivo.exists()) {
			try {
				FileInputStream fis = new FileInputStream(arquivo);
				InputStreamReader isr = new InputStreamReader(fis);
				BufferedReader br = new BufferedReader(isr);
				String linha;
				while ((linha = br.readLine()) != null) {
					list.add(linha);
				}
				br.close();
				isr.close();
				fis.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return list;
	}

	/**
	 * Reads from disk only when nothing is in memory. If the file is absent or empty, three
	 * default binds are added and written so later starts find them. Then one row is built for
	 * every bind.
	 */
	private void loadConfig() {
		if (binds.isEmpty()) {
			binds = loadBindsFromFile();
		}

		if (binds.isEmpty()) {
			binds.add(StringDecoder.decode("",""));
			binds.add(StringDecoder.decode("",""));
			binds.add(StringDecoder.decode("",""));
			saveBindsToFile(binds);
			UiRefresher.refresh();
		}

		for (String item : binds) {
			addLinearLayoutWithElements(item, StringDecoder.decode("",""), StringDecoder.decode("",""));
		}
	}

	private void removeBindByText(String text) {
		binds.remove(text);
		saveBindsToFile(binds);
		UiRefresher.refresh();
	}

	/**
	 * Rewrites the whole file from the list, creating the directory first if needed. Each bind is
	 * written followed by a newline, matching the line-based read in loadBindsFromFile.
	 */
	private void saveBindsToFile(List<String> list) {
		File diretorio = new File(StringDecoder.decode("",""));
		if (!diretorio.exists()) {
			diretorio.mkdirs();
		}
		File arquivo = new File(diretorio, StringDecoder.decode("",""));
		try {
			FileOutputStream fos = new FileOutputStream(arquivo);
			OutputStreamWriter osw = new OutputStreamWriter(fos);
			for (String item : list) {
				osw.write(item + "\n");
				bind_input.setText("");
			}
			osw.close();
			fos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The explicit VISIBLE brings the panel back after toggleVisibility has set it to GONE.
	 */
	public void ShowBinder() {
		ViewAnimations.show(binder_layout);

		// Mostra a lista de binds
		binder_layout.setVisibility(View.VISIBLE);
	}

	/**
	 * This only ever hides the panel. ShowBinder is what opens it.
	 */
	public void toggleVisibility() {
		// Esconde a lista de binds
		ViewAnimations.hide(binder_layout, true);
		binder_layout.setVisibility(View.GONE);

		UiRefresher.refresh();
	}
}
