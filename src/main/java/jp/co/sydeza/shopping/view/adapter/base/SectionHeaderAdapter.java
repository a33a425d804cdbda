/*
 * Turns sections of rows into one flat list for a list view. notifyDataSetChanged rebuilds that
 * list by asking subclasses for the section count and each section's row count. Each section
 * becomes a header entry followed by its rows, and every position lookup maps back to a section
 * and row. Headers and rows are then served by separate subclass methods. Until
 * notifyDataSetChanged is first called, the list is empty and getCount is zero.
 */
package jp.co.sydeza.shopping.view.adapter.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Use this in case you need to state how many rows are in a section, return a unique view type for the section header,
 * and provide views for the header and the row
 */
public abstract class SectionHeaderAdapter extends BaseAdapter {

    protected abstract int getSectionCount();

    /**
     * @return the number of rows in the selected section
     */
    protected abstract int getCountForSection(int section);

    /**
     * @return the view for the section header
     */
    protected abstract View getHeaderView(int section, View convertView, ViewGroup parent);

    protected abstract View getRowView(int position, int section, int row, View convertView, ViewGroup parent);

    protected abstract Object getHeaderItem(int section);

    protected abstract Object getRowItem(int section, int row);

    /**
     * The flat position index. It is rebuilt only in notifyDataSetChanged, so changes to a
     * subclass's data stay invisible until that is called.
     */
    private List<SectionRow> sectionRows = new ArrayList<>();

    @Override
    public void notifyDataSetChanged() {
        sectionRows = createSectionRows();
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return sectionRows.size();
    }

    @Override
    public Object getItem(int position) {
        SectionRow sectionRow = sectionRows.get(position);
        return sectionRow.isHeader() ? getHeaderItem(sectionRow.section) : getRowItem(sectionRow.section, sectionRow.row);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SectionRow sectionRow = sectionRows.get(position);

        if (sectionRow.isHeader()) {
            return getHeaderView(sectionRow.section, convertView, parent);
        } else {
            // Rows also receive the flat position, which counts the headers that come before them.
            return getRowView(position, sectionRow.section, sectionRow.row, convertView, parent);
        }
    }

    @Override
    public int getViewTypeCount() {
        // Rows use their section index as view type, from 0 to sectionCount - 1. That gives one
        // type per section, plus one spare, while headers return -1 instead.
        return getSectionCount() + 1;
    }

    @Override // headers use -1, which keeps them out of view recycling
    public int getItemViewType(int position) {
        SectionRow sectionRow = sectionRows.get(position);
        return sectionRow.isHeader() ? -1 : sectionRow.section;
    }

    @Override
    public boolean isEnabled(int position) {
        return !isHeaderView(position) && super.isEnabled(position);
    }

    protected int getSection(int position) {
        return sectionRows.get(position).section;
    }

    protected int getRow(int position) {
        return sectionRows.get(position).row;
    }

    protected boolean isHeaderView(int position) {
        // A position past the end counts as not a header instead of throwing.
        return sectionRows.size() > position && sectionRows.get(position).isHeader();
    }

    /**
     * For two sections with 2 and 0 rows, the result is header 0, row (0,0), row (0,1), header 1.
     * An empty section still shows its header.
     */
    protected List<SectionRow> createSectionRows() {

        List<SectionRow> sectionRows = new ArrayList<>();
        int sectionCount = getSectionCount();

        // for each section
        for (int section = 0; section < sectionCount; ++section) {
            int rowCount = getCountForSection(section);

            // add the section header
            sectionRows.add(SectionRow.header(section));

            // add section rows
            for (int row = 0; row < rowCount; ++row) {
                sectionRows.add(new SectionRow(section, row));
            }
        }

        return sectionRows;
    }

    private static final class SectionRow {
        final int section;
        final int row;

        SectionRow(int section, int row) {
            this.section = section;
            this.row = row;
        }

        boolean isHeader() {
            // A row of -1 marks a header, which is why real rows start at 0.
            return row == -1;
        }

        static SectionRow header(int section) {
            return new SectionRow(section, -1);
        }
    }
}
